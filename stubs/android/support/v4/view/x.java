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

    public Object a(View container, int position) {
        return super.instantiateItem(container, position);
    }

    public void a(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void a(View container) {
        super.startUpdate(container);
    }

    public void b(View container) {
        super.finishUpdate(container);
    }

    public Parcelable a() {
        return super.saveState();
    }

    public void a(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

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
