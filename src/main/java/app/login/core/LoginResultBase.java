/*
 * Empty base type for login results; it declares no state or behavior.
 */
package app.login.core;

public abstract class LoginResultBase
{
}
