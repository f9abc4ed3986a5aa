/*
 * Runs HomeActivity.addAppInfo on a worker thread behind a loading dialog. An empty result shows
 * an error; any other result goes to handleRegisterDeviceResult.
 */
package com.jalrolix.xcode.activity;

import android.os.AsyncTask;

import com.jalrolix.xcode.R;

import unnamed.LoadingDialog;

final class SearchTask extends AsyncTask<Object, Void, String> {
    final HomeActivity activity;
    private LoadingDialog waitDialog;

    private SearchTask(HomeActivity act) {
        activity = act;
    }

    SearchTask(HomeActivity act, byte ignored) {
        // The byte value is not read; this constructor only gives the package access to the
        // private one.
        this(act);
    }

    @Override
    protected final String doInBackground(Object... params) {
        // The cast works because SearchClickListener passes a String array as the varargs array;
        // only its first element is used.
        String[] strings = (String[]) params;
        return activity.addAppInfo(strings[0]);
    }

    @Override
    protected final void onPostExecute(String result) {
        // waitDialog is set in onPreExecute, which runs before this method.
        waitDialog.dismiss();
        if (result.equals("")) {
            activity.showErrorMessage();
        } else {
            HomeActivity.handleRegisterDeviceResult(activity, result);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        waitDialog = new LoadingDialog(activity, activity.getResources().getString(R.string.st_changenamepw_wait));
        waitDialog.show();
    }
}
