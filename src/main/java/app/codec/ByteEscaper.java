package app.codec;

public abstract class ByteEscaper {

    public static String escape(com.google.crypto.tink.shaded.protobuf.i input) {
    StringBuilder stringBuilder = new StringBuilder(input.size());

    for (int index = 0; index < input.size(); index++) {
      byte value = input.c(index);
      switch (value) {
            case '"':
                stringBuilder.append("\\\"");
                break;
            case '\'':
                stringBuilder.append("\\'");
                break;
            case '\\':
                stringBuilder.append("\\\\");
                break;
            case '\u0007':
                stringBuilder.append("\\a");
                break;
            case '\b':
                stringBuilder.append("\\b");
                break;
            case '\t':
                stringBuilder.append("\\t");
                break;
            case '\n':
                stringBuilder.append("\\n");
                break;
            case 11:
                stringBuilder.append("\\v");
                break;
            case '\f':
                stringBuilder.append("\\f");
                break;
            case '\r':
                stringBuilder.append("\\r");
                break;
            default:
                byte checkedValue = value;
                if (checkedValue >= 32 && checkedValue <= 126) {
                    stringBuilder.append((char) value);
                } else {
                    // Three-digit octal escape
                    stringBuilder.append('\\');
                    stringBuilder.append((char) ('0' + ((checkedValue >>> 6) & 3)));
                    stringBuilder.append((char) ('0' + ((checkedValue >>> 3) & 7)));
                    stringBuilder.append((char) ('0' + (checkedValue & 7)));
                }
      }
    }

    return stringBuilder.toString();
    }
}
