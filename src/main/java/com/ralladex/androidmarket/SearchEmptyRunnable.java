package com.ralladex.androidmarket;

/**----------------------------------------------
 * 接口回调响应 - 加载热门标签
 *-----------------------------------------------
 */
class SearchEmptyRunnable implements Runnable {
    final SearchResponseListener listener;

    SearchEmptyRunnable(SearchResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Has no body, so posting it has no visible effect.
     */
    @Override
    public void run() {
    }
}
