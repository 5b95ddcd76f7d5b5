/*
 * For each client carrier in the previous task's result, checks two remote files against the
 * values its stored remote config advertises and downloads any that are stale. Each carrier gets a
 * new RemoteConfigRepository over the listener's prefs and config, plus one RemoteFileHandler per
 * file. Each handler is built from the FileListenerConfig's storage, downloader, bus and executor.
 * Every handler adds one task to a shared list: either a completed null task or a four-step
 * download chain. The list is then joined with whenAll. The first credentials server names the API
 * host for all download URLs.
 */
package app.connection.test;

import android.text.TextUtils;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class RemoteFileSyncTask implements bolts.Continuation {

    public final RemoteFileListener config;
    public final app.connection.api.credentials.servers.ServerList credentials;

    @Override
    public final Object then(bolts.Task message) {
        RemoteFileListener config = this.config;
        app.connection.api.credentials.servers.ServerList credentials = this.credentials;

        RemoteFileListener fileListener = config;
        Objects.requireNonNull(fileListener);

        // A null or empty client list skips all work and returns a completed null task.
        List<ClientInfo> clients = (List<ClientInfo>) message.getResult();
        if (clients != null && clients.size() > 0) {
            LinkedList tasks = new LinkedList<bolts.Task>();
            Iterator clientIterator = clients.iterator();
            while (clientIterator.hasNext()) {
                ClientInfo client = (ClientInfo) clientIterator.next();
                RemoteConfigLoader.FilesObject filesObject = new RemoteConfigRepository(
                        fileListener.prefs,
                        fileListener.filesConfig,
                        client.getCarrierId()
                ).getFiles();

                String carrierId = client.getCarrierId();
                FileListenerConfig listenerConfig = (FileListenerConfig) fileListener.filesConfig;
                Objects.requireNonNull(listenerConfig);
                // One handler for each remote file kept in sync
                List<RemoteFileHandler> handlers = new ArrayList<>();
                // Only the first file's delegate is given fileOptions.
                handlers.add(new RemoteFileHandler(
                        new RemoteFileDelegate(listenerConfig.storage, carrierId, "bpl", listenerConfig.fileOptions),
                        listenerConfig.downloader, listenerConfig.bus, listenerConfig.executor));
                handlers.add(new RemoteFileHandler(
                        new RemoteFileDelegate(listenerConfig.storage, carrierId, "cnl"),
                        listenerConfig.downloader, listenerConfig.bus, listenerConfig.executor));

                Iterator handlerIterator = handlers.iterator();
                while (handlerIterator.hasNext()) {
                    RemoteFileHandler handler = (RemoteFileHandler) handlerIterator.next();
                    Objects.requireNonNull(handler);
                    bolts.Task taskToChain;
                    // Without a files object or an advertised value, the handler still adds a
                    // completed null task, so whenAll counts every handler.
                    if (filesObject != null) {
                        String value = filesObject.getValueForKey(handler.delegate.configKey);

                        // Download when the stored value differs or the local file is missing
                        boolean needsDownload;
                        if (!TextUtils.isEmpty(value)) {
                            RemoteFileDelegate delegate = handler.delegate;
                            // A missing preference falls back to the default, which cannot equal
                            // the non-empty advertised value, so the first sync of a file always
                            // downloads.
                            String storedValue = delegate.storage.getString(delegate.getPreferenceKey(), "");
                            String filePath = handler.delegate.getFilePath();
                            needsDownload = !value.equals(storedValue)
                                    || TextUtils.isEmpty(filePath)
                                    || !new File(filePath).exists();
                        } else {
                            needsDownload = false;
                        }

                        if (needsDownload) {
                            // At least one credentials server is needed here; an empty list throws
                            // IndexOutOfBoundsException and faults this continuation's task.
                            String apiServer = ((app.connection.api.credentials.servers.CredentialsServer)
                                    credentials.getServers().get(0)).getName();
                            Object[] urlArgs = new Object[4];
                            urlArgs[0] = apiServer;
                            urlArgs[1] = handler.delegate.carrierId;
                            urlArgs[2] = handler.delegate.configKey;
                            urlArgs[3] = filesObject.getValueForKey(handler.delegate.configKey);
                            // The advertised value is the last path segment. For example, server
                            // "eu", carrier "c1", key "cnl" and value "7" give a URL ending in
                            // /project/c1/files/cnl/7.
                            // The system property remote.file.url, when set, is the format in
                            // place of the file host's (the same four arguments).
                            String url = String.format(System.getProperty("remote.file.url", "https://api-%s.northghost.com/storage/project/%s/files/%s/%s"), urlArgs);
                            // The first three steps are given no executor, so each runs inline on
                            // the thread that finished the step before. ResponseHandler, which
                            // also receives the files object, runs on the handler's executor.
                            taskToChain = bolts.Task.call(new DownloaderStartTask(handler.downloaderHolder))
                                    .continueWithTask(
                                            new DownloadTask(handler.downloaderHolder, url))
                                    .continueWith(new FileDownloadTask(handler.downloaderHolder))
                                    .continueWithTask(new ResponseHandler(handler, filesObject),
                                            handler.executor, null);
                        } else {
                            taskToChain = bolts.Task.forResult(null);
                        }
                    } else {
                        taskToChain = bolts.Task.forResult(null);
                    }
                    tasks.add(taskToChain);
                }
            }
            // whenAll finishes once every chain has completed and faults if any chain failed.
            // EmptyContinuation runs in either case, so the returned task completes with a null
            // result.
            bolts.Task allTask = bolts.Task.whenAll(tasks);
            Objects.requireNonNull(allTask);
            return allTask.continueWithTask(EmptyContinuation.instance);
        }
        return bolts.Task.forResult(null);
    }

    public RemoteFileSyncTask(RemoteFileListener config, app.connection.api.credentials.servers.ServerList credentials) {
        this.config = config;
        this.credentials = credentials;
    }
}
