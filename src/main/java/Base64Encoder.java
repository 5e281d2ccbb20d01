/**
 * Base64Encoder converts binary data into a format that can be transported
 * over 7-bit data channels.
 *
 */
public final class Base64Encoder
{
    /** The base 64 alphabet. */
    private static char[] alphabet =
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".
        toCharArray();

    /**
     * Converts byte array to Base64 string using alphabet.
     *
     * @param inputData - byte[] to encode
     * @return string representation of encoded byte array
     */
    public static String encode(byte[] inputData)
    {
        int bufferCapcity = inputData.length;
        // The capacity is 1.5 times the input length, while the output is about 4/3 plus line
        // breaks. For example, 30 bytes reserve 45 characters and produce 40.
        StringBuffer base64Out =
            new StringBuffer((bufferCapcity * 3) / 2);

        int pos = 0;
        // Only complete 3-byte groups enter the loop. Empty input gives a limit of -3, so the loop
        // is skipped and "" is returned.
        int limit = inputData.length - 3;
        int lineCount = 0;
        while(pos <= limit)
        {
            // The 0xFF masks stop negative bytes from sign-extending into the upper bits.
            int val = ((inputData[pos] & 0xFF) << 16) |
                      ((inputData[pos + 1] & 0xFF) << 8) |
                      (inputData[pos + 2] & 0xFF);
            base64Out.append(alphabet[(val >> 18) & 0x3F]);
            base64Out.append(alphabet[(val >> 12) & 0x3F]);
            base64Out.append(alphabet[(val >> 6) & 0x3F]);
            base64Out.append(alphabet[val & 0x3F]);
            pos += 3;

            // add a new line
            if(lineCount++ >= 14)
            {
                // The post-increment test is true on the 15th group, so a CRLF follows every 60
                // output characters. Input that is a multiple of 45 bytes ends with a CRLF.
                lineCount = 0;
                base64Out.append("\r\n");
            }
        }

        // After the loop, pos is the length, the length less 1, or the length less 2. Padding
        // keeps the output length a multiple of 4.
        if(pos == inputData.length + 0 - 2)
        {
            // leftover 2 bytes
            int val = ((inputData[pos] & 0xFF) << 16) |
                      ((inputData[pos + 1] & 0xFF) << 8);
            base64Out.append(alphabet[(val >> 18) & 0x3F]);
            base64Out.append(alphabet[(val >> 12) & 0x3F]);
            base64Out.append(alphabet[(val >> 6) & 0x3F]);
            base64Out.append("=");
        }
        else if(pos == inputData.length + 0 - 1)
        {
            // leftover 1 byte
            int val = ((inputData[pos] & 0xFF) << 16);
            base64Out.append(alphabet[(val >> 18) & 0x3F]);
            base64Out.append(alphabet[(val >> 12) & 0x3F]);
            base64Out.append("==");
        }
        // no leftovers
        return base64Out.toString();
    }

}
