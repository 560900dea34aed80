package mu.supertote.android.utils;

import java.util.List;

public class StringUtils {

    /**
     * Joins the items' string forms with the separator between them, e.g. [1, 3] and "+" give "1+3".
     */
    public static String join(List<?> items, String separator) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) joined.append(separator);
            joined.append(items.get(i));
        }
        return joined.toString();
    }
}
