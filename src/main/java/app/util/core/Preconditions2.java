/*
 * Argument check that throws IllegalArgumentException with a String.format message when the
 * condition is false.
 */
package app.util.core;

public class Preconditions2 {
    /**
     * 确保表达式为真
     *
     * @param expression 布尔表达式
     * @param errorMessageTemplate 错误消息模板
     * @param errorMessageArgs 消息模板参数
     */
    public static void checkArgument(boolean expression,
                                     String errorMessageTemplate,
                                     Object... errorMessageArgs) {
        if (!expression) {
            // The message is formatted only on failure, so a passing check costs no formatting.
            throw new IllegalArgumentException(
                    String.format(errorMessageTemplate, errorMessageArgs));
        }
    }
}
