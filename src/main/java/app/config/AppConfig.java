/*
 * Holds process-wide static settings: a test-mode flag, a gateway endpoint URL and a
 * base64-encoded public key string.
 */
package app.config;

public class AppConfig {
    public static boolean testMode = false;
    public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm";

    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
}
