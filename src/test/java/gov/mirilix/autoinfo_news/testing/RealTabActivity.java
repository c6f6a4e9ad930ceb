package gov.mirilix.autoinfo_news.testing;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Replaces Robolectric's own TabActivity shadow, so the real TabActivity runs. */
@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivity {
}
