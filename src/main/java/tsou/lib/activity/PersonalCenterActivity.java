package tsou.lib.activity;

import tsou.lib.base.TsouActivity;

/**
 * The personal centre screen of the larger program, whose code is not part of this project: a plain screen
 * with its title and back button.
 */
public class PersonalCenterActivity extends TsouActivity {
}
