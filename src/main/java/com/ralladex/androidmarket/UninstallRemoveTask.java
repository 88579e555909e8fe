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

            if (activity.installedMap.containsKey(packageName)) {
                // The stored index is only checked against the list size; the list entry itself is
                // found by package name.
                int index = activity.installedMap.remove(packageName);

                if (index < activity.installedApps.size()) {
                    for (int i = 0; i < activity.installedApps.size(); i++) {
                        if (activity.installedApps.get(i).getPackageName()
                                .equals(packageName)) {
                            activity.installedApps.remove(i);
                        }
                    }

                    // The adapter is notified only when the stored index is within the list.
                    activity.installedAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
