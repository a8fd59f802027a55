// Stand-in for the outside crash-rule matcher library (matcher), which cannot be had: the values a rule is matched against.
package matcher;

import java.util.List;

public interface ValueList {
    List<String> getValues();
}
