// Stand-in for the support library's ViewPager.OnPageChangeListener under its obfuscated name:
// the real listener's calls are handed on to the short-named methods the app's listeners implement.
package android.support.v4.view;

/**
 * Page change listener with short names: a(int) page selected, a(int,float,int) page scrolled,
 * b(int) scroll state changed. Being a ViewPager.OnPageChangeListener, it can be given to
 * ViewPager.setOnPageChangeListener directly.
 */
public interface bb extends ViewPager.OnPageChangeListener {

    void a(int position);

    void a(int position, float positionOffset, int positionOffsetPixels);

    void b(int state);

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        a(position, positionOffset, positionOffsetPixels);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
