// Stand-in for the Component router 1.x (not served here): builds a route (host/path or URL, extras, request code), runs its interceptors and starts the target.
package com.xiaojinzi.component.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.Config;
import com.xiaojinzi.component.bean.ActivityResult;
import com.xiaojinzi.component.bean.PageInterceptorBean;
import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.error.NavigationFailException;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.support.Utils;

import java.util.ArrayList;
import java.util.List;

public class Navigator<T extends Navigator<T>> {

    private final Context context;
    private final Fragment fragment;
    private final Bundle bundle = new Bundle();
    private String host;
    private String path;
    private String query;
    private Integer requestCode;

    protected Navigator(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T host(String host) {
        this.host = host;
        return self();
    }

    public T path(String path) {
        this.path = path.startsWith("/") ? path.substring(1) : path;
        return self();
    }

    /** scheme://host/path?query; the query parameters become String extras. */
    public T url(String url) {
        Uri uri = Uri.parse(url);
        // Only the authority, path and query are kept from the URL; navigate rebuilds the request
        // with the configured default scheme, whereas the library keeps the scheme the URL gives.
        host = uri.getAuthority();
        path(uri.getPath() == null ? "" : uri.getPath());
        query = uri.getEncodedQuery();
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
        return self();
    }

    public T putString(String key, String value) {
        bundle.putString(key, value);
        return self();
    }

    public T putInt(String key, int value) {
        bundle.putInt(key, value);
        return self();
    }

    public T putLong(String key, long value) {
        bundle.putLong(key, value);
        return self();
    }

    public T putSerializable(String key, java.io.Serializable value) {
        bundle.putSerializable(key, value);
        return self();
    }

    public T putStringArrayList(String key, ArrayList<String> value) {
        bundle.putStringArrayList(key, value);
        return self();
    }

    public T requestCode(int requestCode) {
        this.requestCode = requestCode;
        return self();
    }

    /** The route is started for a result under a free random request code. */
    public T requestCodeRandom() {
        // Here the code is only cleared, so a plain forward then starts the Activity with no
        // request code at all; the library instead draws a random code and starts the Activity for
        // a result under it.
        requestCode = null;
        return self();
    }

    /**
     * Returns nothing, so a started route cannot be cancelled by its caller; in the library
     * forward gives back a NavigationDisposable for that.
     */
    public void forward() {
        forward(null);
    }

    public void forward(Callback callback) {
        navigate(new Outcome(callback, null));
    }

    public void forwardForResult(BiCallback<ActivityResult> callback) {
        navigate(new Outcome(null, callback));
    }

    private void navigate(final Outcome outcome) {
        Utils.runOnMainThread(() -> {
            Config config = Component.getConfig();
            Uri.Builder uri = new Uri.Builder().scheme(config.defaultScheme).authority(host).path(path);
            outcome.request = new RouterRequest(context, fragment, uri.encodedQuery(query).build(),
                    new Bundle(bundle), requestCode);
            try {
                final RouterBean bean = RouterCenter.getInstance().getRouterBean(host + "/" + path);
                if (bean == null) {
                    throw new NavigationFailException("no route for '" + outcome.request.getUri() + "'");
                }
                List<RouterInterceptor> list = new ArrayList<>();
                if (config.useRouteRepeatCheck) {
                    list.add(chain -> {
                        RouterCenter.getInstance().checkRepeat(chain.request().getUri().toString(),
                                SystemClock.uptimeMillis(), config.routeRepeatCheckDuration);
                        chain.proceed(chain.request());
                    });
                }
                list.addAll(InterceptorCenter.getInstance().getGlobalInterceptors());
                List<PageInterceptorBean> page = new ArrayList<>(bean.getPageInterceptors());
                page.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
                for (PageInterceptorBean p : page) {
                    list.add(InterceptorCenter.getInstance().getByName(p.getStringInterceptor()));
                }
                list.add(chain -> start(chain.request(), bean, outcome));
                new ChainImpl(list, 0, outcome).proceed(outcome.request);
            } catch (Exception e) {
                outcome.onError(e);
            }
        });
    }

    private static void start(RouterRequest request, RouterBean bean, Outcome outcome) {
        Context ctx = request.getRawContext();
        Activity activity = request.getActivity();
        if (ctx == null || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            outcome.onCancel();
            return;
        }
        Intent intent = new Intent(ctx, bean.getTargetClass()).putExtras(request.getBundle());
        if (outcome.resultCallback != null) {
            if (!(activity instanceof FragmentActivity)) {
                throw new NavigationFailException("a result can only come back to a FragmentActivity");
            }
            ResultFragment.of((FragmentActivity) activity).start(intent, request.getRequestCode(), outcome);
            return;
        }
        Integer code = request.getRequestCode();
        if (code != null && request.getFragment() != null) {
            request.getFragment().startActivityForResult(intent, code);
        } else if (code != null && activity != null) {
            activity.startActivityForResult(intent, code);
        } else if (request.getFragment() != null) {
            request.getFragment().startActivity(intent);
        } else if (activity != null) {
            activity.startActivity(intent);
        } else {
            if (Component.getConfig().tipWhenUseApplication) {
                Log.w("Component", "route '" + request.getUri() + "' started from a non-Activity Context");
            }
            ctx.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        outcome.onSuccess(new RouterResult(request));
    }

    private static final class ChainImpl implements RouterInterceptor.Chain {

        private final List<RouterInterceptor> list;
        private final int index;
        private final Outcome outcome;
        private RouterRequest request;

        ChainImpl(List<RouterInterceptor> list, int index, Outcome outcome) {
            this.list = list;
            this.index = index;
            this.outcome = outcome;
        }

        @Override
        public RouterRequest request() {
            return request;
        }

        @Override
        public RouterInterceptor.Callback callback() {
            return outcome;
        }

        @Override
        public void proceed(final RouterRequest next) {
            Utils.runOnMainThread(() -> {
                if (outcome.finished || index >= list.size()) {
                    return;
                }
                ChainImpl chain = new ChainImpl(list, index + 1, outcome);
                chain.request = next;
                try {
                    list.get(index).intercept(chain);
                } catch (Exception e) {
                    outcome.onError(e);
                }
            });
        }
    }

    /** Delivers the end of a route once, to the Callback or to the BiCallback. */
    private static final class Outcome implements RouterInterceptor.Callback, ResultFragment.Listener {

        final Callback callback;
        final BiCallback<ActivityResult> resultCallback;
        RouterRequest request;
        boolean finished;

        Outcome(Callback callback, BiCallback<ActivityResult> resultCallback) {
            this.callback = callback;
            this.resultCallback = resultCallback;
        }

        @Override
        public void onSuccess(RouterResult result) {
            if (finished || resultCallback != null) {
                return;
            }
            finished = true;
            if (callback != null) {
                callback.onSuccess(result);
                callback.onEvent(result, null);
            }
        }

        @Override
        public void onResult(ActivityResult result) {
            if (!finished) {
                finished = true;
                resultCallback.onSuccess(new RouterResult(request), result);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (finished) {
                return;
            }
            finished = true;
            RouterErrorResult errorResult = new RouterErrorResult(request, error);
            if (callback != null) {
                callback.onError(errorResult);
                callback.onEvent(null, errorResult);
            } else if (resultCallback != null) {
                resultCallback.onError(errorResult);
            } else {
                Log.w("Component", "route '" + request.getUri() + "' failed", error);
            }
        }

        @Override
        public void onCancel() {
            if (finished) {
                return;
            }
            finished = true;
            if (callback != null) {
                callback.onCancel(request);
            } else if (resultCallback != null) {
                resultCallback.onCancel(request);
            }
        }
    }
}
