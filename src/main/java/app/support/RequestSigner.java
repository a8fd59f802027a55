/*
 * Signs and verifies request parameters. A string map is joined into "key=value" pairs separated
 * by "&", and that text goes to ActivityLauncher with Keys.KEY and a sign type. sign and verify
 * both drop the "signature" entry first, so the value being checked is never part of the signed
 * text. Both sides must join the same entries in the same order to get matching text.
 */
package app.support;

import java.util.Map;

import app.sign.base.keys.Keys;
import runtime.support.internal.TextUtils2;

/**
 * 请求参数签名验签公用类
 */
public class RequestSigner {

    /**
     * 校验验签字符串
     *
     * @param baseParameters
     * @param expectSign
     * @param signType
     * @return
     * @throws IllegalArgumentException
     */
    public static boolean verify(Map<String, String> baseParameters, String expectSign, String signType) throws IllegalArgumentException {
        // Removes the entry from the caller's own map, so it is gone after the call; sign does the
        // same.
        baseParameters.remove("signature");

        String cacheParams = joinParams(baseParameters);
        return ActivityLauncher.verify(cacheParams, Keys.KEY, expectSign, signType);
    }

    /**
     * 返回签名字符串
     *
     * @param baseParam
     * @param signType
     * @return
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public static String sign(Map<String, String> baseParam, String signType) throws IllegalArgumentException
            , IllegalAccessException {
        baseParam.remove("signature");

        String cacheParams = joinParams(baseParam);
        return ActivityLauncher.sign(cacheParams, Keys.KEY, signType);
    }


    /**
     * 获取拼接的字符串
     *
     * @param paramsMap
     * @return
     */
    public static String joinParams(Map<String, String> paramsMap) {
        if (paramsMap == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer();

        // Pairs follow the map's iteration order, which a HashMap does not fix; a null key or
        // value is written as "null".
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue());
            sb.append("&");
        }

        String cacheParams = sb.toString();

        // e.g. {a=1, b=2} in that order builds "a=1&b=2&" and ends as "a=1&b=2"; an empty map
        // gives "".
        if (cacheParams.endsWith("&")) {
            cacheParams = TextUtils2.removeSuffix(cacheParams, "&");
        }

        return cacheParams;
    }

}
