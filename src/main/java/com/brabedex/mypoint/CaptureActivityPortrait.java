/*
 * An unchanged subclass of the journeyapps barcode CaptureActivity, adding no behavior.
 */
package com.brabedex.mypoint;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CaptureActivityPortrait extends CaptureActivity {
}
