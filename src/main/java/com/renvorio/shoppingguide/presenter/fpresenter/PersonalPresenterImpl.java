/*
 * Fills the personal tab's version, cache size and update hint, opens its web pages and share
 * sheet, and checks for a newer release. loadData and checkUpdate share requestNewestVersion,
 * which passes the server's map on only when status is 0 and prints failures; isNewer compares its
 * "version" entry with the installed versionName. The cache size is measured and cleared by
 * walking the activity's cache folder recursively, and clearCache measures again after deleting so
 * the text shows what is left.
 */
package com.renvorio.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app747395.R;
import com.renvorio.shoppingguide.api.ApiClient;
import com.renvorio.shoppingguide.api.ParamsBuilder;
import com.renvorio.shoppingguide.model.response.ApiResponse;
import com.renvorio.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.renvorio.shoppingguide.ui.fragment.iview.PersonalView;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

import static com.renvorio.shoppingguide.api.ApiClient.request;

/**
 * The personal tab: version, cache, the pages it opens, share and the update check
 * ("app/version" answers the newest version and its download address).
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    @Override
    public void loadData() {
        view.getVersionNameText().setText(versionName());
        showCacheSize();
        requestNewestVersion(new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> newest) {
                // The remind text shows only when the server's version is strictly newer;
                // otherwise the notification text says the app is up to date.
                boolean newer = isNewer(newest.get("version"), versionName());
                view.getVersionRemindText().setVisibility(newer ? View.VISIBLE : View.GONE);
                view.getVersionNotificationText().setText(newer ? newest.get("version")
                        : activity().getString(R.string.personal_up_to_date));
            }
        });
    }

    @Override
    public void openTradePage(int code) {
        // Each known code maps to one trade page path; any other code does nothing.
        switch (code) {
            case 30001:
                openUrl(ApiClient.pageUrl("trade/cart"));
                break;
            case 30002:
                openUrl(ApiClient.pageUrl("trade/order"));
                break;
            case 30003:
                openUrl(ApiClient.pageUrl("trade/logistics"));
                break;
            case 30004:
                openUrl(ApiClient.pageUrl("trade/after_sale"));
                break;
            default:
                break;
        }
    }

    @Override
    public void openPage(int code) {
        // As in openTradePage, an unknown code is ignored.
        switch (code) {
            case 20005:
                openUrl(ApiClient.pageUrl("footprint"));
                break;
            case 20006:
                openUrl(ApiClient.pageUrl("suggestion"));
                break;
            case 20007:
                openUrl(ApiClient.pageUrl("service"));
                break;
            case 20008:
                openUrl(ApiClient.pageUrl("about_us"));
                break;
            default:
                break;
        }
    }

    @Override
    public void clearCache() {
        delete(activity().getCacheDir());
        showCacheSize();
    }

    @Override
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The share text fills the app name and the download page address into a string resource.
        intent.putExtra(Intent.EXTRA_TEXT, activity().getString(R.string.personal_share_text,
                activity().getString(R.string.app_name), ApiClient.pageUrl("download")));
        activity().startActivity(intent);
    }

    @Override
    public void checkUpdate() {
        requestNewestVersion(new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> newest) {
                // The found-version message carries both the newest version and its "url" entry.
                String message = isNewer(newest.get("version"), versionName())
                        ? activity().getString(R.string.personal_found_new_version, newest.get("version"), newest.get("url"))
                        : activity().getString(R.string.personal_up_to_date);
                Toast.makeText(activity(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void requestNewestVersion(final Action1<Map<String, String>> onNewest) {
        request(ApiClient.create(ApiClient.BASE_URL).getInfo(ParamsBuilder.route(activity(), "app/version")),
                new Action1<ApiResponse<Map<String, String>>>() {
                    @Override
                    public void call(ApiResponse<Map<String, String>> response) {
                        // A non-zero status is dropped without a callback, so the caller's UI
                        // stays as it was.
                        if (response.getStatus() == 0) {
                            onNewest.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private String versionName() {
        try {
            return activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Not finding its own package is turned into an unchecked exception rather than a
            // fallback name.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Compares dotted versions part by part as numbers: "1.10.0" is newer than "1.9.2".
     */
    static boolean isNewer(String version, String current) {
        String[] parts = version.split("\\.");
        String[] currentParts = current.split("\\.");
        // Missing trailing parts count as 0, so "1.2" against "1.2.0" gives false; a part that is
        // not a number makes Integer.parseInt throw NumberFormatException.
        for (int i = 0; i < Math.max(parts.length, currentParts.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if (part != currentPart) {
                // The first differing part decides: "2.0" against "1.9.9" stops at index 0 with 2
                // > 1 and returns true.
                return part > currentPart;
            }
        }
        return false;
    }

    private void showCacheSize() {
        double kb = size(activity().getCacheDir()) / 1024.0;
        // 1536 bytes gives 1.50KB; 2,097,152 bytes is 2048 KB, not under 1024, so it shows 2.00MB.
        // Locale.US keeps the decimal point a dot.
        view.getCacheSizeText().setText(kb < 1024 ? String.format(Locale.US, "%.2fKB", kb)
                : String.format(Locale.US, "%.2fMB", kb / 1024));
    }

    private static long size(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // When the path cannot be listed, listFiles returns null and it counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds; the folder stays.
     */
    private static void delete(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child is emptied before it is deleted, since File.delete removes a
                // directory only when it is empty.
                delete(child);
                child.delete();
            }
        }
    }

    private void openUrl(String url) {
        activity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
