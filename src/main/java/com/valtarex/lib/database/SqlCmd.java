package com.valtarex.lib.database;

public class SqlCmd {
    public static boolean flag;
    
    /**
     * Quotes the specified String.
     *
     * @param value The string to quote.
     * @return The newly quoted string, with internal quotes replaced.
     */
    public static String quote(String value) {
        StringBuffer out = new StringBuffer();
        out.append('\'');
        if (value.indexOf('\'') != -1) {
            for (int i = 0; i < value.length(); i++) {
                if (value.charAt(i) == '\'') {
                    out.append(unscramble(""));
                }
                else {
                    out.append(value.charAt(i));
                }
            }
        }
        else {
            out.append(value);
        }
        out.append('\'');
        return out.toString();
    }
    
  // Decodes a string that was XOR-ed with a repeating five-value key.
  private static String unscramble( String in )
      {
  
      // Casts the string into an array of chars and stores it as out[]
        char out[] = in.toCharArray();
  
  
      // Loop cycles through each character in the array... for each character...
      int len = out.length;
      
      for (int i=0; i<len; i++) {
            int temp;
  
  // switch cycles through a set of 5 values via modulus of i...
        
        switch (i%5) {
            case 0: temp = 74 ; break;
            case 1: temp = 108 ; break;
            case 2: temp = 105 ; break;
            case 3: temp = 30 ; break;
            default: temp = 116 ; break;
        }
        out[i] = (char)(out[i] ^ temp);
      }
        return new String(out);
    }
}
