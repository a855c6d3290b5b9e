/*
 * Maps a string one character at a time through two parallel tables: each input character's
 * position in sourceAlphabet selects the output character at the same position in targetAlphabet.
 * If the output then starts with eight zeros, they are removed.
 */
package unnamed;

import android.text.TextUtils;

public class SubstitutionDecoder {
	public static String decode(String srcString) {
        // Null or empty input returns null. Tables of different lengths also return null, because
        // positions would no longer line up.
        if (TextUtils.isEmpty(srcString)) {
            return null;
        }
        if (sourceAlphabet.length != targetAlphabet.length) {
            return null;
        }
        StringBuilder sb = new StringBuilder();//存储所有明文

        char[] src = new char[srcString.length()];//存储源密文
        for (int i = 0; i < srcString.length(); i++) {
            src[i] = srcString.charAt(i);//循环读取字符，转换成char型
        }
        String sourceBetStr = String.valueOf(sourceAlphabet);
        //循环操作：
        for (int i = 0; i < src.length; i++) {
            //首先找出当前字母密文在密码数组中的位置
            int index = sourceBetStr.indexOf(String.valueOf(src[i]));
            //其次根据这个位置找到明文数组中的对应字母
            sb.append(targetAlphabet[index]);
        }
        
        String result = sb.toString();
        // The prefix is removed once and only eight characters go: "00000000ab" becomes "ab", and
        // ten zeros followed by "ab" becomes "00ab".
        if(result.startsWith("00000000"))
        {
        	result = result.substring(8);
        }

        return result;
    }
	
	  /**
	   * The two tables must keep the same length and order; moving any entry changes how that
	   * character maps.
	   */
	  private static char[] sourceAlphabet = {'o','D','U','W','B','j','h','3','7','Y',
        'z','y','u','t','c','J','F','s','E','e',
        'f','l','g','q','2','i','Q','b','P','O',
        'V','T','L','N','S','w','K','+','p','0',
        '4','M','Z','d','k','1','6','X','C','R',
        'H','m','9','/','8','n','5','r','G','I',
        'A','x','v','a','Q'};

    private static char[] targetAlphabet = {'a','2','c','b','e','d','g','f','i','h',
        'k','j','m','l','/','n','1','0','3','r',
        '5','t','7','v','9','8','+','z','4','o',
        'u','s','A','p','C','B','E','D','G','F',
        'I','H','K','J','M','L','O','N','Q','P',
        'S','R','U','T','W','V','Y','X','q','Z',
        'x','w','6','y',' '};
}
