// Stand-in for the support library's PagerAdapter under its obfuscated name: hands the real
// support-v4 r7 PagerAdapter calls on to the short-named methods the app's adapters override.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;

/**
 * PagerAdapter whose members go by short names: b() getCount, a(View,int) instantiateItem,
 * a(View,int,Object) destroyItem, a(View,Object) isViewFromObject, a() saveState,
 * a(Parcelable,ClassLoader) restoreState, a(View)/b(View) startUpdate/finishUpdate.
 */
public abstract class x extends PagerAdapter {

    public abstract int b();

    public abstract boolean a(View view, Object object);

    public abstract Object a(View container, int position);

    public abstract void a(View container, int position, Object object);

    public abstract void a(View container);

    public abstract void b(View container);

    public abstract Parcelable a();

    public abstract void a(Parcelable state, ClassLoader loader);

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public void startUpdate(View container) {
        a(container);
    }

    @Override
    public void finishUpdate(View container) {
        b(container);
    }

    @Override
    public Parcelable saveState() {
        return a();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        a(state, loader);
    }
}
