package gov.mirilix.autoinfo_news.testing;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Replaces Robolectric's own TabSpec shadow, so the real TabSpec runs. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
