/*
 * Marks keyword matches in search-result text by recursing over whatever text remains after each
 * match.
 */
package com.dormetra.app.utils;

import java.util.List;

public class SearchResultKeyWordUtils {

    // Appends fullString to bf, wrapping every keyword occurrence in a red font tag
    public static StringBuffer addChild(String fullString, List<String> KeyWords, StringBuffer bf) {
        // Each call appends the text before the earliest non-empty match, then the tagged match,
        // then recurses on the rest. Keywords missing from the current text are removed from the
        // caller's list. Example: "abcab" with ["b"] gives a, tagged b, c, a, tagged b.
        int firstIndexOf = fullString.length();
        String firstKeyWord = "";
        for (int numI = KeyWords.size() - 1; numI >= 0; numI--) {
            String keyWord = KeyWords.get(numI);
            int indexOf = fullString.indexOf(keyWord);
            if (indexOf == -1) {
                KeyWords.remove(numI);
            } else {
                // The backward scan with a strict comparison lets the keyword later in the list
                // win a tie.
                if (indexOf < firstIndexOf && !keyWord.isEmpty()) {
                    firstIndexOf = indexOf;
                    firstKeyWord = keyWord;
                }
            }
        }

        if (firstIndexOf == fullString.length()) {
            bf.append(fullString);
        } else {
            bf.append(fullString.substring(0, firstIndexOf));
            bf.append("<font color='#FF0000'>" + fullString.substring(firstIndexOf, firstIndexOf + firstKeyWord.length()) + "</font>");
            addChild(fullString.substring(firstIndexOf + firstKeyWord.length(), fullString.length()), KeyWords, bf);
        }
        return bf;
    }
}
