package tsou.zxing;

import tsou.lib.base.TsouActivity;

/**
 * Stand-in for the camera QR code scanner, which is not part of this project: a plain screen with
 * its title and back button.
 */
public class MipcaActivityCapture extends TsouActivity {
}
