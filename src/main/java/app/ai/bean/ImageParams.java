/*
 * Holds ten image-generation settings as strings. They are filled either positionally by the
 * ten-argument constructor or from a JSON object, and read back through getters. The JSON path
 * turns the two numeric flags into "true" or "false" text, so every field ends up a string. Only
 * ratio and referenceCorrelation have setters, though every field is also public.
 */
package app.ai.bean;

import java.io.Serializable;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class ImageParams implements Serializable {

    public String keyWord;
    public String ratio;
    public String style;
    public String guidingForce;
    public String engine;
    public String facialEnhancement;
    public String colorMania;
    public String pictureCorrelation;
    public String referenceCorrelation;
    public String referenceDrawing;

    /**
     * Arguments map to fields in declaration order: str is keyWord, str2 is ratio, and so on
     * through str10, which is referenceDrawing; nulls are stored as given.
     */
    public ImageParams(String str, String str2, String str3,
                       String str4, String str5, String str6,
                       String str7, String str8, String str9, String str10) {
        super();
        keyWord = str;
        ratio = str2;
        style = str3;
        guidingForce = str4;
        engine = str5;
        facialEnhancement = str6;
        colorMania = str7;
        pictureCorrelation = str8;
        referenceCorrelation = str9;
        referenceDrawing = str10;
    }

    public ImageParams(JSONObject json) {
        this();
        // Throws before any field is read if json is null.
        Intrinsics.checkNotNullParameter(json, "json");
        // optString gives an empty string for an absent key, so a missing value yields "" rather
        // than null.
        keyWord = json.optString("keyWord");
        ratio = json.optString("ratio");
        style = json.optString("style");
        guidingForce = json.optString("guidingForce");
        engine = json.optString("engine");
        // Only an integer value of exactly 1 gives "true"; 0, 2 or an absent key (optInt falls
        // back to 0) all give "false".
        facialEnhancement = json.optInt("facialEnhancement") == 1 ? "true" : "false";
        colorMania = json.optInt("colorMania") == 1 ? "true" : "false";
        pictureCorrelation = json.optString("pictureCorrelation");
        // referenceCorrelation is read like the other string values.
        referenceCorrelation = json.optString("referenceCorrelation");
        referenceDrawing = json.optString("referenceDrawing");
    }


    /**
     * Leaves every field null; the JSON constructor starts from it.
     */
    public ImageParams() {
    }

    public final void setReferenceCorrelation(String str) {
        referenceCorrelation = str;
    }

    public final String getEngine() {
        return engine;
    }

    public final void setRatio(String str) {
        ratio = str;
    }

    public final String getReferenceDrawing() {
        return referenceDrawing;
    }

    public final String getReferenceCorrelation() {
        return referenceCorrelation;
    }

    public final String getColorMania() {
        return colorMania;
    }

    public final String getRatio() {
        return ratio;
    }

    public final String getFacialEnhancement() {
        return facialEnhancement;
    }

    public final String getStyle() {
        return style;
    }

    public final String getPictureCorrelation() {
        return pictureCorrelation;
    }

    public final String getKeyWord() {
        return keyWord;
    }

    public final String getGuidingForce() {
        return guidingForce;
    }

    public String toString() {
        return "";
    }

}
