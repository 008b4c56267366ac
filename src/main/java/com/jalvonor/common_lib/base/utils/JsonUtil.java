package com.jalvonor.common_lib.base.utils;

public class JsonUtil {
    public static String formatJson(String json) {
        // Null or empty input returns an empty string.
        if(json != null && !"".equals(json)) {
            StringBuilder result = new StringBuilder();
            int length = json.length();
            // number is the current nesting depth, which sets how many tabs follow each line
            // break.
            int number = 0;
            // key holds the previous character, so a comma right after a backslash gets no line
            // break.
            char key = 0;

            for(int i = 0; i < length; ++i) {
                char temp = json.charAt(i);
                switch(temp) {
                    case ',':
                        result.append(temp);
                        if(key != '\\') {
                            result.append('\n');
                            addIndentBlank(result, number);
                        }
                        break;
                    // An opener stays on the current line and raises the depth before the next
                    // line is indented. For example, {"a":1} becomes {, newline, tab, "a":1,
                    // newline, }.
                    case '[':
                    case '{':
                        result.append(temp);
                        result.append('\n');
                        ++number;
                        addIndentBlank(result, number);
                        break;
                    // A closer lowers the depth before indenting, so it lines up with its opener.
                    // Unbalanced input can push the depth below zero, which just adds no tabs.
                    case ']':
                    case '}':
                        result.append('\n');
                        --number;
                        addIndentBlank(result, number);
                        result.append(temp);
                        break;
                    default:
                        result.append(temp);
                }

                key = temp;
            }

            return result.toString();
        } else {
            return "";
        }
    }

    private static void addIndentBlank(StringBuilder sb, int indent) {
        for(int i = 0; i < indent; ++i) {
            sb.append('\t');
        }

    }

    public static String decodeUnicode(String theString) {
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);

        for(int i = 0; i < len; ) {
            char aChar = theString.charAt(i++);
            if(aChar == '\\') {
                aChar = theString.charAt(i++);
                int value;
                if(aChar == 'u') {
                    value = 0;

                    for(int j = 0; j < 4; ++j) {
                        aChar = theString.charAt(i++);
                        switch(aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            default:
                                // Any non-hex character among the four positions throws
                                // IllegalArgumentException.
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                        }
                    }

                    // The four digits form one UTF-16 unit, so characters outside the Basic
                    // Multilingual Plane need two consecutive escapes.
                    outBuffer.append((char)value);
                } else {
                    if(aChar == 't') {
                        value = '\t';
                    } else if(aChar == 'r') {
                        value = '\r';
                    } else if(aChar == 'n') {
                        value = '\n';
                    } else if(aChar == 'f') {
                        value = '\f';
                    } else {
                        // Any other escaped character stands for itself, so \\ gives a backslash
                        // and \" gives a quote.
                        value = aChar;
                    }

                    outBuffer.append((char)value);
                }
            } else {
                outBuffer.append(aChar);
            }
        }

        return outBuffer.toString();
    }
}
