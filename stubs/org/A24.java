// Stand-in for an outside TLS library's client session cache (org.A24), which cannot be had: a plain cache object.
package org;

public class A24 {
}
