// Stand-in for the Google Mobile Ads SDK's banner view: STSnake only declares fields of this type.
package com.google.android.gms.ads;

public class AdView {
}
