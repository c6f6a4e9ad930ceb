package gov.mirilix.autoinfo_news.testing;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** No activity is an SDK sandbox activity here (API 35's launch path asks, for tab children too). */
@Implements(SdkSandboxActivityAuthority.class)
public class NoSdkSandboxActivity {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
