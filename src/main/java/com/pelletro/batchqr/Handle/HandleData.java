package com.pelletro.batchqr.Handle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HandleData {
    /**
     * Reads rows back from the text that List.toString() gives for them: "[[a, b], [c]]" gives
     * rows [a, b] and [c]. Any other text throws IllegalArgumentException.
     */
    public static List<List> StringToList(String text) {
        if (!text.startsWith("[[") || !text.endsWith("]]")) {
            throw new IllegalArgumentException("not rows: " + text);
        }
        List<List> rows = new ArrayList<>();
        for (String row : text.substring(2, text.length() - 2).split("\\], \\[", -1)) {
            if (row.contains("[") || row.contains("]")) {
                throw new IllegalArgumentException("not rows: " + text);
            }
            rows.add(new ArrayList<>(Arrays.asList(row.split(", ", -1))));
        }
        return rows;
    }
}
