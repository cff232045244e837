/*
 * サインインサービスの代替（スタンドイン）です。本来のサインインサービスは再構築せず、
 * ユーザIDだけでユーザマスタのユーザ（会社・部門・事業所を含む）をログイン情報としてセッションに保持します。
 * パスワード等の認証は行いません。
 */
package fw.security;

import fw.dataaccess.MasterMapper;
import fw.domain.mst.userauthority.user.User;

import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.server.ResponseStatusException;

@Controller
public class LoginController {

	@Autowired
	private MasterMapper masterMapper;

	/**
	 * Stores the user under SecurityUtil.LOGIN_INFO, the key SecurityUtil reads back. An unknown
	 * ID gives HTTP 401 and leaves the session untouched. The response body is the user's ID.
	 */
	@RequestMapping("/login")
	@ResponseBody
	public String login(@RequestParam("userId") String userId, HttpSession session) {
		// The ID is the only input; on null the code below answers 401.
		User user = masterMapper.getLoginUser(userId);
		if (user == null) {
			throw new ResponseStatusException(HttpStatus.UNAUTHORIZED, "ユーザが存在しません。");
		}
		session.setAttribute(SecurityUtil.LOGIN_INFO, new LoginInfo(user));
		return user.getUserID();
	}

}
