package com.jalvonor.common_lib.base.utils;

public class JsonUtil {
    /**
     * Pretty-prints JSON by breaking lines and adding tab indents at brackets and commas. Null or
     * empty input returns "".
     */
    public static String formatJson(String json) {
        if(json != null && !"".equals(json)) {
            StringBuilder result = new StringBuilder();
            int length = json.length();
            int number = 0;
            // key holds the previous character. 92 is the backslash, so a comma right after a
            // backslash gets no line break.
            char key = 0;

            for(int i = 0; i < length; ++i) {
                char temp = json.charAt(i);
                switch(temp) {
                    case ',':
                        result.append(temp);
                        if(key != 92) {
                            result.append('\n');
                            addIndentBlank(result, number);
                        }
                        break;
                    case '[':
                    case '{':
                        result.append(temp);
                        result.append('\n');
                        // number is the current nesting depth. If it goes negative, addIndentBlank
                        // appends nothing.
                        ++number;
                        addIndentBlank(result, number);
                        break;
                    // A closing bracket moves to its own line one level out. For example, {"a":1}
                    // becomes "{\n\t"a":1\n}".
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
            // 92 is the backslash and 117 is 'u'.
            if(aChar == 92) {
                aChar = theString.charAt(i++);
                int value;
                if(aChar == 117) {
                    value = 0;

                    // Exactly four hex digits are read, in either case. Any other character throws
                    // IllegalArgumentException, and input that ends mid-escape throws
                    // StringIndexOutOfBoundsException.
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
                                value = (value << 4) + aChar - 48;
                                break;
                            case ':':
                            case ';':
                            case '<':
                            case '=':
                            case '>':
                            case '?':
                            case '@':
                            case 'G':
                            case 'H':
                            case 'I':
                            case 'J':
                            case 'K':
                            case 'L':
                            case 'M':
                            case 'N':
                            case 'O':
                            case 'P':
                            case 'Q':
                            case 'R':
                            case 'S':
                            case 'T':
                            case 'U':
                            case 'V':
                            case 'W':
                            case 'X':
                            case 'Y':
                            case 'Z':
                            case '[':
                            case '\\':
                            case ']':
                            case '^':
                            case '_':
                            case '`':
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 65;
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 97;
                        }
                    }

                    outBuffer.append((char)value);
                } else {
                    // 116, 114, 110 and 102 are 't', 'r', 'n' and 'f'.
                    if(aChar == 116) {
                        value = 9;
                    } else if(aChar == 114) {
                        value = 13;
                    } else if(aChar == 110) {
                        value = 10;
                    } else if(aChar == 102) {
                        value = 12;
                    } else {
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
