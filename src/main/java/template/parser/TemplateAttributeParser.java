/*
 * Static helpers shared by the template SAX handlers, copying named XML attributes into template
 * entities. Numeric attributes go through parseInt or parseLong, which turn absent, empty or
 * unreadable values into 0 instead of throwing. String attributes are passed through as given,
 * null when absent. Parameter values are floats parsed strictly, so a bad value throws to the
 * calling handler.
 */
package template.parser;

import android.text.TextUtils;

import com.dalveren.sz.sysalia.template.entity.ActionEntity;
import com.dalveren.sz.sysalia.template.entity.AnimationEntity;
import com.dalveren.sz.sysalia.template.entity.FilterEntity;
import com.dalveren.sz.sysalia.template.entity.InputEntity;
import com.dalveren.sz.sysalia.template.entity.InputGroupEntity;
import com.dalveren.sz.sysalia.template.entity.ParamEntity;
import com.dalveren.sz.sysalia.template.entity.TransitionEntity;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class TemplateAttributeParser extends DefaultHandler {

    /**
     * Order, duration and repeat each default to 0 when the attribute is missing or unreadable.
     */
    public static void parseTransition(TransitionEntity entity, Attributes value) {
        entity.setOrder(parseInt(value.getValue("order")));
        entity.setDuration(parseLong(value.getValue("duration")));
        entity.setRepeat(parseInt(value.getValue("repeat")));
    }

    public static void parseInputGroup(InputGroupEntity entity, Attributes value) {
        entity.setOrder(parseInt(value.getValue("order")));
        entity.setDuration(parseLong(value.getValue("duration")));
    }

    public static void parseInput(InputEntity entity, Attributes value) {
        entity.setIndex(parseInt(value.getValue("index")));
        entity.setAssetOrder(parseInt(value.getValue("assetOrder")));
    }

    /**
     * Four attributes are converted to numbers (order, begin, end, repeat); the other six are
     * copied as raw strings, null when missing.
     */
    public static void parseAction(ActionEntity entity, Attributes value) {
        entity.setOrder(parseInt(value.getValue("order")));
        entity.setBegin(parseLong(value.getValue("begin")));
        entity.setEnd(parseLong(value.getValue("end")));
        entity.setName(value.getValue("name"));
        entity.setRepeat(parseInt(value.getValue("repeat")));
        entity.setAttenment(value.getValue("attenment"));
        entity.setfShader(value.getValue("fShader"));
        entity.setNodeType(value.getValue("nodeType"));
        entity.setTransformType(value.getValue("transformType"));
        entity.setFillRule(value.getValue("fillRule"));
    }

    public static void parseAnimation(AnimationEntity entity, Attributes value) {
        entity.setBegin(parseLong(value.getValue("begin")));
        entity.setEnd(parseLong(value.getValue("end")));
        entity.setTransformType(value.getValue("transformType"));
    }

    public static void parseFilter(FilterEntity entity, Attributes value) {
        entity.setIndex(parseInt(value.getValue("index")));
        entity.setBegin(parseLong(value.getValue("begin")));
        entity.setDuration(parseLong(value.getValue("duration")));
    }

    /**
     * Reads param1 to param8. An absent or empty attribute leaves that setter uncalled, so the
     * entity keeps its default. A present value is trimmed, dot-fixed and parsed with
     * Float.parseFloat, which throws NumberFormatException on text like "abc"; nothing here
     * catches it, so the handler's catch sees it and the params after it are skipped.
     */
    public static void parseParams(ParamEntity entity, Attributes attrs) {
        String param1 = attrs.getValue("param1");
        if (!TextUtils.isEmpty(param1)) {
            entity.setParam1(Float.parseFloat(fixLeadingDot(param1.trim())));
        }
        String param2 = attrs.getValue("param2");
        if (!TextUtils.isEmpty(param2)) {
            entity.setParam2(Float.parseFloat(fixLeadingDot(param2.trim())));
        }
        String param3 = attrs.getValue("param3");
        if (!TextUtils.isEmpty(param3)) {
            entity.setParam3(Float.parseFloat(fixLeadingDot(param3.trim())));
        }
        String param4 = attrs.getValue("param4");
        if (!TextUtils.isEmpty(param4)) {
            entity.setParam4(Float.parseFloat(fixLeadingDot(param4.trim())));
        }
        String param5 = attrs.getValue("param5");
        if (!TextUtils.isEmpty(param5)) {
            entity.setParam5(Float.parseFloat(fixLeadingDot(param5.trim())));
        }
        String param6 = attrs.getValue("param6");
        if (!TextUtils.isEmpty(param6)) {
            entity.setParam6(Float.parseFloat(fixLeadingDot(param6.trim())));
        }
        String param7 = attrs.getValue("param7");
        if (!TextUtils.isEmpty(param7)) {
            entity.setParam7(Float.parseFloat(fixLeadingDot(param7.trim())));
        }
        String param8 = attrs.getValue("param8");
        if (!TextUtils.isEmpty(param8)) {
            entity.setParam8(Float.parseFloat(fixLeadingDot(param8.trim())));
        }
    }


    /**
     * Trims and parses the text, returning 0 if it is null, empty or not a whole number: " 250 "
     * gives 250, and "2.5" gives 0 with a printed stack trace.
     */
    public static long parseLong(String duration) {
        long ms = 0;
        try {
            if (!TextUtils.isEmpty(duration))
                ms = Integer.parseInt(duration.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ms;
    }


    /**
     * Same rules as parseLong: "7" gives 7, and null or "x" gives 0.
     */
    public static int parseInt(String duration) {
        int ms = 0;
        try {
            if (!TextUtils.isEmpty(duration))
                ms = Integer.parseInt(duration.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ms;
    }

    /**
     * Only a dot at index 0 gets a zero: ".25" becomes "0.25", while "-.25" and "1.5" are returned
     * unchanged. Callers trim first, so " .25" is also fixed.
     */
    public static String fixLeadingDot(String value) {
        // 以.开头的数值补上前导0
        if (!TextUtils.isEmpty(value) && value.startsWith(".")) {
            value = "0" + value;
        }
        return value;
    }
}
