/*
 * Reads a user id from the sign-in screen. A non-blank entry is stored in the shared
 * AppShareData.userId, and the screen returns RESULT_OK to whoever started it; a blank entry keeps
 * the screen open.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import tsou.activity.meilijiuquan.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouActivity;

/**
 * Stand-in for the sign-in of the app's user service, which is not part of this project: the user
 * id typed in signs that user in and closes the screen with RESULT_OK. An empty field signs no one
 * in. Extra "Extra" is the task that asked for the sign-in.
 */
public class LoadOrRegister extends TsouActivity {

	public static final int TASK_HOME = 0;
	public static final int TASK_SPECIAL_PERSONAL = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_or_register);
		findViewById(R.id.sign_in).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimmed, so an entry of only spaces counts as empty and is ignored.
				String userId = ((EditText) findViewById(R.id.user_id)).getText().toString().trim();
				if (userId.length() == 0) {
					return;
				}
				AppShareData.userId = userId;
				// Setting RESULT_OK before finish lets the caller's onActivityResult tell a
				// sign-in from a back press, which yields RESULT_CANCELED.
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
