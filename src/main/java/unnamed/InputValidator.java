/*
 * Static checks that match passwords, six-digit codes and phone numbers against regular
 * expressions, each applied to the whole string.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {
	
	/**
     * 密码正则表达式
     */
    private static final String PASSWORD_PATTERN =
            "[A-Za-z0-9_]{6,16}$";
    /**
     * 验证码正则表达式
     */
    private static final String CODE_PATTERN =
            "[0-9]{6}";
    
    /**
     * 检测密码是否合法
     *
     * @param password 输入的密码
     * @return 检测结果
     */
    public static boolean isValidPassword(String password) {
        Pattern pattern;
        Matcher matcher;
        // matches() must cover the whole input, so 6 to 16 letters, digits or underscores pass:
        // "abc_12" passes and "abc12" fails. The password must not be null.
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * 检测验证码是否合法
     *
     * @param code 输入的验证码
     * @return 检测结果
     */
    public static boolean isValidCode(String code) {
        Pattern pattern;
        Matcher matcher;
        // Exactly six digits: "012345" passes and "12345" fails.
        pattern = Pattern.compile(CODE_PATTERN);
        matcher = pattern.matcher(code);
        return matcher.matches();
    }
    
    /**
	 * @Title: isValidPhone
	 * @Description: 验证电话号码的合法性
	 */
	public static boolean isValidPhone(String handset) {
		if (TextUtils.isEmpty(handset)) {
			return false;
		}
		// Needs eleven digits, the first 1 and the second 3, 5 or 8, so "13800000000" passes; null
		// or empty input has already returned false.
		String regex = "[1][358]\\d{9}";
		return handset.matches(regex);
	}
}
