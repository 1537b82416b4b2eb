/*
 * Static helpers that turn score metadata into display text: a difficulty index into a grade
 * label, note parameters into a hex MIDI message string, a three-character keyboard flag string
 * into option lists and labels and back, and a time signature plus a variant into count-in labels.
 * The methods keep no state apart from the shared titles array. getMIDIData builds its output with
 * the two hex formatters below.
 */
package com.dormetra.app.utils;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ScoreInfoUtils {

    /**
     * Twelve labels indexed 0 to 11, running from the entry label through the numbered grades to
     * the performance grade; getDifficult reads this array by index.
     */
    public static String[] titles = {"入门级", "1级", "2级", "3级", "4级", "5级", "6级", "7级", "8级", "9级", "10级", "演奏级"};

    public static String getDifficult(int difficulty) {
        // The bounds match the array length, so any index outside 0–11 returns an empty string
        // instead of throwing ArrayIndexOutOfBoundsException.
        if (difficulty <= 11 && difficulty >= 0) {
            return titles[difficulty];
        }
        return "";
    }

    // Status nibble 8 (note off) or 9 (note on), channel, then key and velocity as hex bytes
    public static String getMIDIData(int noteOn, int channelNum, int key, int velocity) {
        StringBuilder stringBuilder = new StringBuilder();
        // Any nonzero noteOn selects the note-on nibble. Example: noteOn 1, channel 0, key 60 and
        // velocity 100 give "90 3C 64".
        if (noteOn == 0) {
            stringBuilder.append("8");
        } else {
            stringBuilder.append("9");
        }
        // The channel is appended with no separator so it forms the low nibble of the status byte;
        // channels 0–15 each fit in one digit.
        stringBuilder.append(ScoreInfoUtils.hex10To16One(channelNum) + " ");
        stringBuilder.append(ScoreInfoUtils.hex10To16(key) + " ");
        stringBuilder.append(ScoreInfoUtils.hex10To16(velocity));
        return stringBuilder.toString();
    }

    public static int hex16To10(String hexStr) {
        // The string is parsed with radix 16, so "3C" yields 60. intValue keeps only the low 32
        // bits of larger values, and text that is not hex throws NumberFormatException.
        BigInteger shiliu = new BigInteger(hexStr, 16);
        return shiliu.intValue();
    }

    public static String hex10To16(int vaule) {
        // Produces uppercase hex padded with zeros to at least two digits, so 5 becomes "05" and
        // 100 becomes "64".
        return String.format("%02X", vaule);
    }

    public static String hex10To16One(int vaule) {
        // Produces at least one uppercase hex digit with no padding; getMIDIData uses it for the
        // channel nibble.
        return String.format("%01X", vaule);
    }



    /**
     * Each character of state flags one part: the first 上, the second 下, the third 脚. The list
     * holds every non-empty combination of the enabled parts, ordered like their flag strings
     * counting down, so "101" gives 上+脚, 上, 脚.
     */
    public static List<String> getKeyBoardList(String state) {
        List<String> list = new ArrayList<>();
        // A null or empty state is treated like "111", all three parts. Any string not matched
        // below, such as "000", returns an empty list.
        if (TextUtils.isEmpty(state) || state.equals("111")) {
            list.add("上+下+脚");
            list.add("上+下");
            list.add("上+脚");
            list.add("上");
            list.add("下+脚");
            list.add("下");
            list.add("脚");
        } else if (state.equals("011")) {
            list.add("下+脚");
            list.add("下");
            list.add("脚");
        } else if (state.equals("001")) {
            list.add("脚");
        } else if (state.equals("010")) {
            list.add("下");
        } else if (state.equals("100")) {
            list.add("上");
        } else if (state.equals("101")) {
            list.add("上+脚");
            list.add("上");
            list.add("脚");
        } else  if (state.equals("110")){
            list.add("上+下");
            list.add("上");
            list.add("下");
        }
        return list;
    }

    public static String getKeyBoardStr(String state) {
        // Inverse of getKeyBoard for the seven combination labels. Any other label leaves the
        // empty string, and a null state throws NullPointerException at the switch.
        String keyBoardStr = "";
        switch (state) {
        case "脚":
            keyBoardStr = "001";
            break;
        case "下":
            keyBoardStr = "010";
            break;
        case "下+脚":
            keyBoardStr = "011";
            break;
        case "上":
            keyBoardStr = "100";
            break;
        case "上+脚":
            keyBoardStr = "101";
            break;
        case "上+下":
            keyBoardStr = "110";
            break;
        case "上+下+脚":
            keyBoardStr = "111";
            break;

        }
        return keyBoardStr;
    }

    public static String getKeyBoard(String key) {
        String stateStr = "";
        // Maps a flag string to its combination label. "000" and unmatched strings return an empty
        // string, and null throws NullPointerException.
        switch (key) {
        case "001":
            stateStr = "脚";
            break;
        case "010":
            stateStr = "下";
            break;
        case "011":
            stateStr = "下+脚";
            break;
        case "100":
            stateStr = "上";
            break;
        case "101":
            stateStr = "上+脚";
            break;
        case "110":
            stateStr = "上+下";
            break;
        case "111":
            stateStr = "上+下+脚";
            break;
        case "000":
            break;
        }
        return stateStr;
    }

    public static String getKeyBoard2(String key) {
        String stateStr = "";
        // Same mapping as getKeyBoard, but each part carries the 键 suffix and parts are joined
        // with '+'.
        switch (key) {
        case "001":
            stateStr = "脚键";
            break;
        case "010":
            stateStr = "下键";
            break;
        case "011":
            stateStr = "下键+脚键";
            break;
        case "100":
            stateStr = "上键";
            break;
        case "101":
            stateStr = "上键+脚键";
            break;
        case "110":
            stateStr = "上键+下键";
            break;
        case "111":
            stateStr = "上键+下键+脚键";
            break;
        case "000":
            break;
        }
        return stateStr;
    }

    public static String getYLCGKeyBoard2(String key) {
        String stateStr = "";
        // Same labels as getKeyBoard2, but parts are joined with the enumeration comma '、' instead
        // of '+'.
        switch (key) {
        case "001":
            stateStr = "脚键";
            break;
        case "010":
            stateStr = "下键";
            break;
        case "011":
            stateStr = "下键、脚键";
            break;
        case "100":
            stateStr = "上键";
            break;
        case "101":
            stateStr = "上键、脚键";
            break;
        case "110":
            stateStr = "上键、下键";
            break;
        case "111":
            stateStr = "上键、下键、脚键";
            break;
        case "000":
            break;
        }
        return stateStr;
    }

    // Count-in labels depending on the time signature and the start variant
    public static String[] getDaoJiShiInfo(int tune_i, int beat_type, int eight_type) {
        // Fallback count-in. It is returned for signatures not listed below, and also when a
        // listed signature gets an eight_type with no branch, e.g. 4/4 with eight_type 7.
        String[] beats = new String[]{"1","2","3","Go",};
        // Signatures are matched as tune_i over beat_type, and eight_type then selects one fixed
        // array. For 6/8, types 0 to 3 shorten from five counts to two before Go, while types 4
        // and 5 count six beats.
        if (tune_i == 6 && beat_type == 8) {
            if (eight_type == 0) {
                return new String[]{"1","2", "3", "4", "5", "Go",};
            } else if (eight_type == 1) {
                return new String[]{"1","2", "3", "4", "Go",};
            } else if (eight_type == 2) {
                return new String[]{"1","2", "3", "Go",};
            } else if (eight_type == 3) {
                return new String[]{"1","2", "Go",};
            }else if (eight_type == 4) {
                return new String[]{"1","2", "3", "4", "5", "6", "1", "Go",};
            } else if (eight_type == 5) {
                return new String[]{"1","2", "3", "4", "5", "6", "Go",};
            }
        }else if (tune_i == 4 && beat_type == 4) {
            if (eight_type == 0) {
                return new String[]{"1","2", "3", "Go",};
            } else if (eight_type == 1) {
                return new String[]{"1","2", "Go",};
            } else if (eight_type == 2) {
                return new String[]{"1","2", "3", "4", "1", "Go",};
            } else if (eight_type == 3) {
                return new String[]{"1","2", "3", "4", "Go",};
            }
        } else if (tune_i == 3 && beat_type == 8
                || tune_i == 3 && beat_type == 4
                || tune_i == 9 && beat_type == 8) {
            if (eight_type == 0) {
                return new String[]{"1","2", "3", "1", "2", "Go",};
            } else if (eight_type == 1) {
                return new String[]{"1","2", "3", "1", "Go",};
            } else if (eight_type == 2) {
                return new String[]{"1","2", "3", "Go",};
            }
        }else if (tune_i == 2 && beat_type == 4
                || tune_i == 2 && beat_type == 2) {
            if (eight_type == 0) {
                return new String[]{"1","2", "1", "Go",};
            } else if (eight_type == 1) {
                return new String[]{"1","2", "Go",};
            }
        } else if (tune_i == 2 && beat_type == 2
                || tune_i == 8 && beat_type == 8
                || tune_i == 12 && beat_type == 8) {
            if (eight_type == 0) {
                return new String[]{"1","2", "3", "1", "2", "Go",};
            } else if (eight_type == 1) {
                return new String[]{"1","2", "3", "1", "Go",};
            } else if (eight_type == 2) {
                return new String[]{"1","2", "3", "Go",};
            }
        }else if (tune_i == 6 && beat_type == 4) {
            if (eight_type == 0) {
                return new String[]{"1","2", "3", "4", "5", "Go",};
            } else if (eight_type == 1) {
                return new String[]{"1","2", "3", "4", "Go",};
            } else if (eight_type == 2) {
                return new String[]{"1","2", "3", "Go",};
            } else if (eight_type == 3) {
                return new String[]{"1","2", "Go",};
            }else if (eight_type == 4) {
                return new String[]{"1", "Go",};
            } else if (eight_type == 5) {
                return new String[]{"Go",};
            }
        }  else if (tune_i == 5 && beat_type == 4) {
            if (eight_type == 0) {
                return new String[]{"1","2", "3", "4", "Go",};
            } else if (eight_type == 1) {
                return new String[]{"1","2", "3", "Go",};
            } else if (eight_type == 2) {
                return new String[]{"1","2", "Go",};
            } else if (eight_type == 3) {
                return new String[]{"1", "Go",};
            }else if (eight_type == 4) {
                return new String[]{"Go",};
            }
        }

        return beats;
    }
}
