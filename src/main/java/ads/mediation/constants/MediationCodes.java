/*
 * Numeric result codes for success, failure and cancellation, kept as mutable statics.
 */
package ads.mediation.constants;

public class MediationCodes
{
  public static int CODE_OK = 40000;
  public static int CODE_FAILED = 40002;
  public static int CODE_CANCELLED = 40003;
}
