// Stand-in for the support library's FragmentPagerAdapter under its obfuscated name: hands the real
// support-v4 r7 FragmentPagerAdapter calls on to the short-named methods the app's adapter overrides.
package android.support.v4.app;

import android.view.ViewGroup;

/**
 * FragmentPagerAdapter whose members go by short names: a(int) getItem, a(ViewGroup,int)
 * instantiateItem, b() getCount, c(int) getPageTitle.
 */
public abstract class s extends FragmentPagerAdapter {

    public s(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment a(int position);

    public abstract int b();

    public Object a(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public abstract CharSequence c(int position);

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return c(position);
    }
}
