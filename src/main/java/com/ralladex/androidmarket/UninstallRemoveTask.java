/*
 * Removes one package's entry from UninstallActivity's list and map, then refreshes the adapter.
 */
package com.ralladex.androidmarket;

class UninstallRemoveTask implements Runnable {
    final UninstallActivity activity;
    private final String packageName;

    UninstallRemoveTask(UninstallActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {

            // A package that is absent from the map is ignored, so a repeated removal of the same
            // name changes nothing and skips the refresh.
            if (activity.installedMap.containsKey(packageName)) {
                // The stored index is stale after an earlier removal, so the list entry is found
                // by package name.
                activity.installedMap.remove(packageName);

                // The list is searched by comparing package names.
                for (int i = 0; i < activity.installedApps.size(); i++) {
                    if (activity.installedApps.get(i).getPackageName()
                            .equals(packageName)) {
                        activity.installedApps.remove(i);
                    }
                }

                activity.installedAdapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            // Any exception, such as one from a list entry whose package name is null, is printed
            // and swallowed.
            e.printStackTrace();
        }
    }
}
