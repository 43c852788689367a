/*
 * Keeps each game's web resources on disk current and reports its progress to a per-game listener
 * until the game can open. checkGameSpaceVersion either extracts the zip bundled in the app assets
 * or goes to getRemoteGameMinifest, which compares the remote project.manifest version with the
 * local one. An update runs through preDownLoadGameAssets, which picks a patch zip, the main zip
 * or changed single files. dealLoadResult then counts finished downloads, and
 * savaRemoteGameMinifest writes the new manifest before gotoGame sends status 13. Companion maps
 * keyed by game type hold the running flag, the extracting flag and the listener, and one shared
 * isCancel flag silences gotoGame after a cancel.
 */
package com.brarofen.game.service

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.lzy.okserver.OkDownload
import com.brarofen.android.R
import com.brarofen.android.core.AppContext
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.JsonExtend.JSONSupportImpl
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.ThreadUtils
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.ZipUtils
import com.brarofen.android.uitl.game.BaseGameAsset
import com.brarofen.android.uitl.game.FileLoadGameAssetUtils
import com.brarofen.android.uitl.game.OkgoLoadGameAssetUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.game.bean.GameMinifestBean
import java.io.File

/**
 * Has no instance state; all work goes through the companion object, so every caller shares the
 * same flags, listeners and cancel state.
 */
class GameAssetManager {

    companion object {

        /**
         * Game type codes passed as gameType throughout; only GAME_WOLF_TYPE and GAME_SPACE_TYPE
         * get special handling here, wolf in the version rules and both in the fallback asset
         * paths.
         */
        const val GAME_WOLF_TYPE = 1
        const val GAME_SPACE_TYPE = 2
        const val GAME_ACTIVITY_TYPE = 5
        const val GAME_UNDERCOVER_TYPE = 4
        const val GAME_SURPRISE_TYPE = 6

        const val GAME_DRAW_GUESS = 7

        const val GAME_WOLF_HOME_TYPE = 101
        const val GAME_SPACE_HOME_TYPE = 102   //游戏大厅空间包
        const val GAME_SPACE_SHOP_TYPE = 103   //商场空间包

        val TAG: String = GameAssetManager::class.java.simpleName

        /**
         * Scales a zip download's percent into the reported progress: a status-2 callback at 50
         * percent reports 45/100, and one at 100 percent reports 90/100.
         */
        var zipFileDownWight: Float = 0.9f //zip包下载权重，占总进度比

        /**
         * True for a game from the start of a remote manifest request until gotoGame or a failure
         * path clears it; getRemoteGameMinifest returns early while it is set.
         */
        var gameRunningMap = HashMap<Int, Boolean>()
        /**
         * True while the bundled zip is being extracted; checkGameSpaceVersion then only registers
         * the new listener instead of starting a second extraction, and onAssestZipResult or the
         * disk-full path clears it.
         */
        var isUnZipingMap = HashMap<Int, Boolean>()

        /**
         * The two maps are inverses: each value in gameIdKeyMap is a key in pgameIdMap that maps
         * back, for example 2 to 21 and 21 to 2.
         */
        val gameIdKeyMap = mutableMapOf(1 to 15, 2 to 21, 4 to 24, 6 to 25)
        val pgameIdMap = mutableMapOf(15 to 1, 21 to 2, 24 to 4, 25 to 6)

        /**
         * One listener per game type; registering again replaces the earlier one, so only the
         * latest caller hears further status codes.
         */
        var gameAssetLoadStatusListenerMap = HashMap<Int, GameAssetLoadStatusListener?>()
        /**
         * A single flag for all games: the cancel methods set it, a new check or manifest request
         * clears it, and gotoGame reads it to drop the final status 13 report.
         */
        var isCancel = false

        /**
         * 检查空间包版本
         */
        fun checkGameSpaceVersion(gameType: Int, onlyUnzip: Boolean, remoteGameVersion: String? = "", gameAssetLoadStatusListener: GameAssetLoadStatusListener? = null) {
            // Starting a new check clears any earlier cancel so this run can reach gotoGame.
            isCancel = false
            // An existing project.manifest in the game folder means resources were extracted or
            // downloaded earlier; without it the code falls through to extracting the bundled zip.
            val ifExistsLocaleAsset = BaseGameAsset.ifExistsByFileName(gameType,"", "project.manifest")
            if (ifExistsLocaleAsset) {
                addReport(gameType, "localMinifestFileExist")

                //assets中的配置版本不比本地新时使用本地资源，否则重新解压assets中的资源
                val localGameMinifest = getLocalGameMinifest(gameType)
                val localAssetsGameMinifest = getLocalAssetsGameMinifest(gameType)
                // isUpdateForVersion(assets, local) is true only when the bundled version is newer
                // by its numeric rules, e.g. assets 1.3 against local 1.2; then this block is
                // skipped and the bundle is extracted over the local copy. Equal or older bundles
                // keep the local files.
                if(!isUpdateForVersion(localAssetsGameMinifest?.version, localGameMinifest?.version)){
                    // With onlyUnzip the caller only wants the files present, and they already
                    // are, so no network check follows.
                    if(onlyUnzip) {
                        return
                    }
                    if(gameType == GAME_WOLF_TYPE){
                        //狼人杀按版本号大小判定是否需要更新
                        val isUpdateForVersion = GameAssetManager.isUpdateForVersion(remoteGameVersion, localGameMinifest?.version)
                        if(!TextUtils.isEmpty(remoteGameVersion) && !isUpdateForVersion) {
                            gameAssetLoadStatusListenerMap[gameType] = gameAssetLoadStatusListener
                            gotoGame(gameType, false)
                            return
                        }
                        // Reached when no remote version was passed or it is newer; hostType 0
                        // starts with the given or configured manifest address, and
                        // getRemoteGameMinifest's own gameRunningMap check stops a duplicate
                        // request.
                        getRemoteGameMinifest(gameType, localAssetsGameMinifest?.remoteManifestUrl, 0, gameAssetLoadStatusListener)
                        return
                    }else {
                        // Other games need an exact string match with the remote version, so any
                        // difference, older or newer, leads to a manifest request.
                        if (!TextUtils.isEmpty(remoteGameVersion) && localGameMinifest?.version == remoteGameVersion) {
                            gameAssetLoadStatusListenerMap[gameType] = gameAssetLoadStatusListener
                            gotoGame(gameType, false)
                        } else {
                            // While an extraction or request is already under way for this game,
                            // only the listener is swapped, so it receives that run's remaining
                            // status codes.
                            if (isUnZipingMap[gameType] == true || gameRunningMap[gameType] == true) {
                                gameAssetLoadStatusListenerMap[gameType] = gameAssetLoadStatusListener
                            } else {
                                getRemoteGameMinifest(gameType, localAssetsGameMinifest?.remoteManifestUrl, gameAssetLoadStatusListener = gameAssetLoadStatusListener)
                            }
                        }
                        return
                    }
                }
            }

            // No local manifest, or a newer bundle: the extraction flag is set before work starts
            // on a worker thread, so a second call during it only registers its listener.
            if (isUnZipingMap[gameType] == true || gameRunningMap[gameType] == true) {
                gameAssetLoadStatusListenerMap[gameType] = gameAssetLoadStatusListener
            } else {
                isUnZipingMap[gameType] = true
                gameAssetLoadStatusListenerMap[gameType] = gameAssetLoadStatusListener
                decompressZipFromAssets(gameType, remoteGameVersion, onlyUnzip)
            }

        }

        /**
         * 请求远端的manifest文件
         * @param remoteGameMinifestUrl 远端manifest地址，为空时按当前环境取配置地址
         * @param hostType 当前使用的备用地址序号
         */
        fun getRemoteGameMinifest(gameType: Int, remoteGameMinifestUrl : String?, hostType: Int = 0, gameAssetLoadStatusListener: GameAssetLoadStatusListener? = null) {
            // The cancel flag is cleared so a request started after a cancel can still finish
            // through gotoGame.
            if (isCancel) {
                isCancel = false
            }

            // A null listener keeps whatever listener is already registered, which lets retries
            // and internal calls pass none.
            if (gameAssetLoadStatusListener != null) {
                gameAssetLoadStatusListenerMap[gameType] = gameAssetLoadStatusListener
            }

            // Without a network only status 14 is sent; gameRunningMap is left untouched because
            // it has not been set yet.
            if (NetworkUtil.isAvailable(AppContext.mAppContext)) {
                // The running flag allows one request at a time per game; the onError retry clears
                // it before calling back in for that reason.
                if (gameRunningMap[gameType] == true) {
                    return
                }
                gameRunningMap[gameType] = true

                gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(4, "请求远端资源版本信息", -1, 0, 0, "","")

                // An empty address is replaced by the one configured for the current environment.
                val remoteMinifestUrl = checkRemoteMinifestUrl(gameType, remoteGameMinifestUrl)
                val webGame = CommonServiceFactory.getInstance().createCommonService(WebGameService::class.java)
                webGame.getRemoteMinifest(remoteMinifestUrl).compose(RxUtil.io_main()).subscribe(object : CommonObserver<GameMinifestBean>() {
                    override fun onNext(remoteGameMinifestBean: GameMinifestBean) {
                        super.onNext(remoteGameMinifestBean)
                        addReport(gameType, "manifest_finish")
                        // Reading the local manifest, cleaning up and comparing run on a worker
                        // thread, and each next step toward the listener is posted back to the UI
                        // thread.
                        ThreadUtils.runOnSubThread {
                            try {
                                addReport(gameType, "isUpdateForVersion begin")
                                //判定远端和本地项目包版本
                                val loacalGameMinifest = getLocalGameMinifest(gameType)

                                gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(6, "远端版本信息获取成功",
                                        -1, 0, 0,loacalGameMinifest?.version, remoteGameMinifestBean.version)

                                // Removes the temporary folder's earlier content before the update
                                // decision, so the copy step in savaRemoteGameMinifest starts from
                                // an empty folder unless this run fills it.
                                FileUtil.deleteDir(BaseGameAsset.getGameAssetsFolderTmp(gameType, ""))

                                addReport(gameType, "远端版本V ${remoteGameMinifestBean.version}----本地版本V ${loacalGameMinifest?.version}")

                                if(gameType == GAME_WOLF_TYPE){
                                    //狼人杀的需要判定版本号，来看是否需要下载资源文件
                                    if(GameAssetManager.isUpdateForVersion(remoteGameMinifestBean.version, loacalGameMinifest?.version)){
                                        ThreadUtils.runOnUiThread{
                                            preDownLoadGameAssets(gameType, remoteGameMinifestBean, loacalGameMinifest, remoteMinifestUrl)
                                        }
                                    }else{
                                        ThreadUtils.runOnUiThread{
                                            addReport(gameType, "same version")
                                            gotoGame(gameType, false)
                                        }
                                    }
                                }else{
                                    //其他游戏版本号不同就更新
                                    if (remoteGameMinifestBean.version != loacalGameMinifest?.version) {
                                        ThreadUtils.runOnUiThread{
                                            preDownLoadGameAssets(gameType, remoteGameMinifestBean, loacalGameMinifest, remoteMinifestUrl)
                                        }
                                    }else {
                                        ThreadUtils.runOnUiThread{
                                            addReport(gameType, "same version")
                                            //版本号一样就进入游戏
                                            gotoGame(gameType, false)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                addReport(gameType, e.message ?: "差异化下载资源包异常")
                                ThreadUtils.runOnUiThread{
                                    onGetRemoteGameDataError(gameType)
                                }
                            }
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        e.printStackTrace()

                        //404或超时时改用本地配置中的备用地址重试
                        if (!TextUtils.isEmpty(e.message) && (0 == hostType || 1 == hostType) && (e.message?.contains("HTTP 404") == true || e.message?.contains("timeout") == true)) {
                            val loacalGameMinifest = getLocalGameMinifest(gameType)
                            if (loacalGameMinifest?.backupUrl != null && loacalGameMinifest.backupUrl?.isNotEmpty() == true && (loacalGameMinifest.backupUrl?.size ?: 0) > hostType) {
                                val remoteMinifestUrl = loacalGameMinifest.backupUrl?.get(hostType) + "project.manifest"
                                if (!TextUtils.isEmpty(remoteMinifestUrl)) {
                                    // The running flag must be cleared here, or the recursive call
                                    // would return at its gameRunningMap check without sending
                                    // anything.
                                    gameRunningMap[gameType] = false
                                    getRemoteGameMinifest(gameType, remoteMinifestUrl, hostType + 1, gameAssetLoadStatusListener)
                                    return
                                }
                            }
                        }
                        // Any other error, or a missing backup entry, ends the run with status 5
                        // and a cleared running flag.
                        onGetRemoteGameDataError(gameType)
                        addReport(gameType, e.message ?: "getRemoteMinifest 接口失败")
                    }
                })
            } else {
                gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(14, "网络连接异常", -1, 0, 0,"","")
                addReport(gameType, "网络连接异常")
            }
        }

        /**
         * 解压Assets中的zip包
         */
        private  fun decompressZipFromAssets(gameType: Int, remoteGameVersion: String?, onlyUnzip: Boolean) {
            ThreadUtils.runOnSubThread {
                // The bundled manifest is read before extraction so its version and
                // remoteManifestUrl reach onAssestZipResult whatever the outcome.
                val assetsVersionMinifest = getLocalAssetsGameMinifest(gameType)

                try {
                    addReport(gameType, "unZipFromAsset begin")
                    val unZipSrouceFile = getGameSourceZip(gameType)
                    // No zip configured for this game and environment counts as a failed
                    // extraction, which still leads on to a remote manifest request.
                    if (TextUtils.isEmpty(unZipSrouceFile)) {
                        onAssestZipResult(gameType, remoteGameVersion, onlyUnzip, assetsVersionMinifest, false)
                        return@runOnSubThread
                    }

                    gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(1, "开始解压本地资源", -1, 0, 0,"","")
                    ZipUtils.unZipFromAsset(AppContext.mAppContext, unZipSrouceFile, BaseGameAsset.getGameAssetsFolder(gameType, ""))
                    addReport(gameType, "unZipFromAsset end")
                    onAssestZipResult(gameType, remoteGameVersion, onlyUnzip, assetsVersionMinifest, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val diskIsFull = AppContext.mAppContext.resources.getString(R.string.disk_is_full)
                    // A disk-full error is detected by comparing the exception message with the
                    // app's string resource; that case stops the run after status 2 and a toast,
                    // without the remote request that other failures lead to.
                    if(diskIsFull == e.message){
                        isUnZipingMap[gameType] = false
                        BaseToastUtils.getInstance().showToast(diskIsFull)
                        gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(2, "本地资源解压失败", -1, 0, 0,"","")
                        addReport(gameType, diskIsFull)
                    }else {
                        onAssestZipResult(gameType, remoteGameVersion, onlyUnzip, assetsVersionMinifest, false)
                    }
                }
            }
        }

        /**
         * 压缩包解压结果回调
         */
        private fun onAssestZipResult(gameType : Int, remoteGameVersion: String?, onlyUnzip: Boolean, assetsVersionMinifest : GameMinifestBean?, success : Boolean) {
            ThreadUtils.runOnUiThread{
                // Runs on the UI thread and clears the extraction flag first, so checks arriving
                // after this point can start their own work.
                isUnZipingMap[gameType] = false
                if (success) {
                    gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(3, "本地资源解压完成", -1, 0, 0,"","")
                }else {
                    gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(2, "本地资源解压失败", -1, 0, 0,"","")
                }

                // onlyUnzip stops after the extraction status, with no version check or request.
                if(onlyUnzip) return@runOnUiThread

                // A failed extraction, or any version that does not allow opening, falls through
                // to the remote manifest request at the end, using the bundled remoteManifestUrl.
                if ((success)) {
                    // After a successful extraction the bundled manifest stands for the local
                    // version; wolf opens when the passed remote version is not newer than it,
                    // other games only on an exact match.
                    if(gameType == GAME_WOLF_TYPE){
                        //狼人杀的需要判定版本号，来看是否需要下载资源文件
                        val isUpdateForVersion = GameAssetManager.isUpdateForVersion(remoteGameVersion, assetsVersionMinifest?.version)
                        if(!TextUtils.isEmpty(remoteGameVersion) && !isUpdateForVersion) {
                            gotoGame(gameType, false)
                            return@runOnUiThread
                        }
                    }else {
                        if (!TextUtils.isEmpty(remoteGameVersion) && assetsVersionMinifest?.version == remoteGameVersion) {
                            gotoGame(gameType, false)
                            return@runOnUiThread
                        }
                    }
                }
                //请求远端版本信息
                getRemoteGameMinifest(gameType, assetsVersionMinifest?.remoteManifestUrl)
            }
        }

        /**
         * 远端版本信息获取失败
         */
        internal fun onGetRemoteGameDataError(gameType : Int) {
            // Clearing the running flag is what lets a later check or retry request the manifest
            // again.
            gameRunningMap[gameType] = false
            gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(5, "远端版本信息获取失败", -1, 0, 0,"","")
        }

        /**
         * 对比版本号是否可以更新
         *
         * return 是否可以更新
         */
        fun isUpdateForVersion(newVersion : String?, indexVersion : String?) : Boolean{
            // An empty, null or literal "null" new version never counts as an update; a missing or
            // empty current version always does, as long as the new one is present.
            if("" == newVersion || null == newVersion || "null" == newVersion) return false
            if("" == indexVersion || null == indexVersion || "null" == indexVersion) return true
            // Both versions are split on dots and compared part by part as integers, so each part
            // must parse with toInt; e.g. 1.10 is newer than 1.9 because 10 > 9.
            val s1 = newVersion.split(".")
            val split =  indexVersion.split(".")
            // When the new version has more parts, the shared parts decide, and if they are all
            // equal the extra parts make it newer: 1.2.1 against 1.2 returns true, and so does
            // 1.2.0 against 1.2.
            if(s1.size > split.size){
                //如果版本号位数有1.0.0.1 和主版本对比
                val s = split.size
                for(i in 0 until s){
                    if(s1[i].toInt() > split[i].toInt()){
                        return true
                    }else if(s1[i].toInt() < split[i].toInt()){
                        return false
                    }
                }
                return true
            }else if(s1.size <= split.size){
                val s = s1.size
                for(i in 0 until s){
                    if(s1[i].toInt() > split[i].toInt()){
                        return true
                    }else if(s1[i].toInt() < split[i].toInt()){
                        return false
                    }
                }
                return false
            }
            return false
        }

        /**
         * 判断资源文件是否需要预下载
         * 对比md5 和文件名
         * 没有的和md5不一样的加入下载列表
         */
        internal fun preDownLoadGameAssets(gameType: Int, remoteGameMinifest: GameMinifestBean, loacalGameMinifest : GameMinifestBean?, remoteMinifestUrl: String?) {
            addReport(gameType, "preDownLoadGameAssets begin")
            // Three download plans are tried in order: a patch zip listed in the remote patchZip
            // map under the local version, then the remote main zip, then single files whose md5
            // changed.
            val hasMainZip = if (remoteGameMinifest.mainZip != null && !TextUtils.isEmpty(remoteGameMinifest.mainZip!!.file)) true else false
            // A patch is used only when the local manifest has a version and the remote patchZip
            // entry for that exact version names a file; e.g. local 1.2 needs a patchZip key 1.2.
            val zipFileName = if (loacalGameMinifest != null && !TextUtils.isEmpty(loacalGameMinifest.version) && remoteGameMinifest.patchZip != null && remoteGameMinifest.patchZip!!.containsKey(loacalGameMinifest.version)
                    && !TextUtils.isEmpty(remoteGameMinifest.patchZip!![loacalGameMinifest.version]?.file)) remoteGameMinifest.patchZip!![loacalGameMinifest.version]?.file
            else null

            val needDownLoadList = ArrayList<String>()
            // The md5 comparison runs only when neither zip applies; files missing from the local
            // manifest or with a different md5 are queued, while files found only in the local
            // manifest are left alone.
            if (zipFileName == null && !hasMainZip) {

                remoteGameMinifest.assets?.forEach {
                    val remoteMd5 = it.value.md5
                    val localMd5 = loacalGameMinifest?.assets?.get(it.key)?.md5 ?: ""
                    if (localMd5.equals(remoteMd5)) {

                    } else {

                        needDownLoadList.add(it.key)

                    }
                }

            }

            val remoteAssetUrl = remoteGameMinifest.packageUrl

            // Files are fetched next to the requested manifest: an address ending in
            // dir/project.manifest gives the base dir/, and packageUrl is used only when no
            // manifest address is known.
            val baseUrl = if (TextUtils.isEmpty(remoteMinifestUrl)) remoteAssetUrl else remoteMinifestUrl!!.replace("project.manifest", "")

            // Reset before any download starts; a failed or cancelled download clears it in
            // dealLoadResult, and the single-file loop skips every entry it reaches after that.
            remoteGameMinifest.downTaskSuccess = true

            if(!TextUtils.isEmpty(zipFileName)) {
                dowloadZipFromRemote(gameType, baseUrl!!, zipFileName!!, remoteGameMinifest, loacalGameMinifest)
            }else if (hasMainZip && remoteGameMinifest.mainZip != null && !TextUtils.isEmpty(remoteGameMinifest.mainZip!!.file)) {
                val file = remoteGameMinifest.mainZip!!.file
                dowloadZipFromRemote(gameType, baseUrl!!, file!!, remoteGameMinifest, loacalGameMinifest)
            }else if (needDownLoadList.isNotEmpty()) {
                addReport(gameType, "needDownLoadList isNotEmpty")
                // needDownLoadSize is the count savaRemoteGameMinifest waits for; with 3 files,
                // the third status-7 callback is the one that writes the manifest.
                remoteGameMinifest.needDownLoadSize = needDownLoadList.size

                gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(7, "0/" + needDownLoadList.size, 0, needDownLoadList.size, -1, loacalGameMinifest?.version, remoteGameMinifest.version)

                needDownLoadList.forEach {
                    if (!remoteGameMinifest.downTaskSuccess) {
                        return@forEach
                    }
                    downLoadSingleFile(gameType, it, baseUrl!!, false, remoteGameMinifest, loacalGameMinifest)
                }
            } else {
                addReport(gameType, "needDownLoadList isEmpty")
                // Nothing differs although the versions do, so the game opens without the newer
                // manifest being written.
                gotoGame(gameType, false)
            }
        }

        /**
         * 下载单个zip包
         */
        private fun dowloadZipFromRemote(gameType: Int, baseUrl: String, fileName: String, remoteGameMinifest : GameMinifestBean, loacalGameMinifest : GameMinifestBean?){
            //下载项目压缩包
            remoteGameMinifest.needDownLoadSize = 1
            // A zip counts as one download, since needDownLoadSize was just set to 1, so its
            // single status-7 callback completes the update; progress uses a 0 to 100 scale
            // instead of a file count.
            gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(7, "0/100", 0, 100, 0, loacalGameMinifest?.version, remoteGameMinifest.version)

            downLoadSingleFile(gameType, fileName, baseUrl, true, remoteGameMinifest, loacalGameMinifest)
        }

        /**
         * 下载完一个资源后回调，全部下载完成时写入minifest文件
         */
        private fun savaRemoteGameMinifest(gameType : Int, isLoadZip: Boolean, remoteGameMinifest: GameMinifestBean, loacalGameMinifest : GameMinifestBean?) {
            // Called after each successful file; until currDownLoadSize reaches needDownLoadSize
            // it only reports status 9 with a count such as 2/5.
            if (remoteGameMinifest.needDownLoadSize != remoteGameMinifest.currDownLoadSize) {
                gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(9, "" + remoteGameMinifest.currDownLoadSize + "/" + remoteGameMinifest.needDownLoadSize, remoteGameMinifest.currDownLoadSize, remoteGameMinifest.needDownLoadSize, -1, loacalGameMinifest?.version, remoteGameMinifest.version)
                return
            }
            gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(10, "资源下载成功", if(isLoadZip)100 else remoteGameMinifest.currDownLoadSize, if(!isLoadZip)remoteGameMinifest.needDownLoadSize else 100, -1,"",remoteGameMinifest.version)
            //拷贝临时目录中的资源并保存minifest
            ThreadUtils.runOnSubThread {
                //复制项目包资源
                val tmpFolderName = BaseGameAsset.getGameAssetsFolderTmp(gameType, "")
                // Only single-file downloads copy the temporary folder into the game folder; for
                // zips, and when that folder is missing or empty, the copy is skipped. The
                // temporary folder is deleted whether or not the copy succeeds.
                if (!isLoadZip && File(tmpFolderName).exists() && File(tmpFolderName).list().isNotEmpty()) {
                    addReport(gameType, "copyFolder start")
                    val gameFolderName = BaseGameAsset.getGameAssetsFolder(gameType, "")
                    val copyFfile = FileUtil.copyFolder(tmpFolderName, gameFolderName)
                    FileUtil.deleteDir(tmpFolderName)
                    // A failed copy ends with status 15 and a cleared running flag, and the
                    // manifest is not written, so the local version stays old and the next check
                    // asks for the update again.
                    if (!copyFfile) {
                        addReport(gameType, "copyFolder error")
                        gameRunningMap[gameType] = false
                        addReport(gameType, "临时文件夹拷贝失败")

                        gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(15, "临时文件夹拷贝失败",if(isLoadZip)100 else remoteGameMinifest.currDownLoadSize, if(!isLoadZip)remoteGameMinifest.needDownLoadSize else 100, 0,"",remoteGameMinifest.version)
                        return@runOnSubThread
                    }
                }

                try {
                    // The remote manifest is written only after the files are in place, because
                    // later checks take the local version from this file; writing it first would
                    // mark an incomplete update as current.
                    JSONSupportImpl.saveProjectToFile(remoteGameMinifest, BaseGameAsset.getGameAssetsFolder(gameType, "") + "project.manifest")
                    //进入游戏

                    ThreadUtils.runOnUiThread{
                        gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(11, "写远端minifest入本地成功", -1, if(isLoadZip)100 else remoteGameMinifest.needDownLoadSize, 0,"",remoteGameMinifest.version)
                        gotoGame(gameType, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A write failure clears the running flag, reports status 12 and shows a
                    // toast, and gotoGame is not called.
                    gameRunningMap[gameType] = false
                    addReport(gameType, "远端minifest写入本地失败")
                    gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(12, "远端minifest写入本地失败", -1, if(!isLoadZip)remoteGameMinifest.needDownLoadSize else 100, 0,"",remoteGameMinifest.version)
                    BaseToastUtils.getInstance().showToast("远端资源更新失败，请退出后重试")
                }
            }
        }


        /**
         * 可以进入游戏了
         * @param hasLoad 是否更新了minifest
         */
        fun gotoGame(gameType: Int, hasLoad: Boolean) {
            addReport(gameType, "gotoGame:" + isCancel)
            // The running flag is cleared before the cancel check, so a cancelled run still frees
            // the game for the next request.
            gameRunningMap[gameType] = false
            if (isCancel) {
                return
            }
            // Both branches send status 13 with total 100; only the message tells whether a new
            // manifest was saved.
            if (!hasLoad) {
                gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(13, "hasNoLoad", -1, 100, 0,"","")
            } else {
                gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(13,"进入游戏", -1, 100, 0,"","")
            }
        }

        /**
         * Reads the project.manifest inside the game folder on disk, the local version used by
         * checkGameSpaceVersion and getRemoteGameMinifest.
         */
        internal fun getLocalGameMinifest(gameType: Int): GameMinifestBean? {
            return JSONSupportImpl.getProjectFromFile(BaseGameAsset.getGameAssetsFolder(gameType, "")  + "project.manifest", GameMinifestBean::class.java)
        }

        /**
         * Reads the manifest bundled in the app assets for the current environment; game types
         * with no configured or default asset name get null, which checkGameSpaceVersion treats as
         * not newer than the local copy.
         */
        private fun getLocalAssetsGameMinifest(gameType: Int): GameMinifestBean? {
            val gameFolderName = getGameManifest(gameType)
            if(TextUtils.isEmpty(gameFolderName)){
                return null
            }

            return JSONSupportImpl.getProjectFromAssets(AppContext.mAppContext, gameFolderName, GameMinifestBean::class.java)
        }

        /**
         * 取消
         */
        fun downLoadCancel(gameType: Int) {
            addReport(gameType, "downLoadCancel : gameAssetLoadStatusListenerMap set null")
            // isCancel is set only when a run was active, so that run's gotoGame sends nothing;
            // the listener is removed either way, and pauseAll pauses every OkDownload task, not
            // only this game's.
            if(gameRunningMap[gameType] == true) {
                isCancel = true
            }
            gameRunningMap[gameType] = false
            gameAssetLoadStatusListenerMap.remove(gameType)
            OkDownload.getInstance().pauseAll()
        }

        /**
         * 取消所有
         */
        fun downLoadCancelAll() {
            OkDownload.getInstance().pauseAll()
            isCancel = true
            // Only game types already present in gameRunningMap have their listeners removed;
            // listeners of games that never started a request stay registered.
            gameRunningMap.forEach {
                gameRunningMap[it.key] = false
                gameAssetLoadStatusListenerMap.remove(it.key)
            }
        }

        private fun downLoadSingleFile(gameType: Int, fileName: String, baseUrl: String, isLoadZip: Boolean, remoteGameMinifest: GameMinifestBean, loacalGameMinifest : GameMinifestBean?) {
            // A path that is absolute or climbs with .. is rejected before any download and passed
            // to dealLoadResult with status 0, the failure branch, so the run ends with status 8.
            if (!isRelativeAssetPath(fileName)) {
                addReport(gameType, "invalid asset path: $fileName")
                dealLoadResult(gameType, isLoadZip, remoteGameMinifest, loacalGameMinifest, 0, 0, 0, 0, "")
                return
            }
            var dir = ""
            var name = ""
            // The path is split at its last separator: img/ui/a.png gives dir img/ui and name
            // a.png, while a.png alone gives an empty dir.
            if (fileName.lastIndexOf(File.separator) > 0) {
                dir = fileName.subSequence(0, fileName.lastIndexOf(File.separator)).toString()
                name = fileName.subSequence(fileName.lastIndexOf(File.separator) + 1, fileName.length).toString()
            } else {
                name = fileName
            }

            addReport(gameType, "downLoadSingleFile："+isLoadZip)
            // For zips the listener gets status 16 with the file's address joined to the version
            // as its last argument; an exception while building it is only printed.
            if(isLoadZip) {
                try {
                    val concat = (if (baseUrl.endsWith(File.separator)) baseUrl + name else baseUrl + File.separator + name) + remoteGameMinifest.version
                    gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(16, "开始下载zip包", -1, 100, 0,"",concat)
                }catch (e: java.lang.Exception){
                    e.printStackTrace()
                }
            }
            // Every progress, failure, cancel or success callback of the download goes to
            // dealLoadResult with the same manifests, so the counters live on remoteGameMinifest.
            OkgoLoadGameAssetUtils.fileDownload(gameType, baseUrl, dir, name, isLoadZip, true, remoteGameMinifest.version?:"") { percent, speed, total, status, msg ->
                dealLoadResult(gameType, isLoadZip, remoteGameMinifest, loacalGameMinifest, percent, total, speed, status, msg)
            }
        }

        fun downLoadMoreFile(context: Context, gameType: Int, fileNames: ArrayList<String>, baseUrl: String, isLoadZip: Boolean, remoteGameMinifest: GameMinifestBean, loacalGameMinifest : GameMinifestBean?) {
            // One bad path rejects the whole batch before anything is fetched, with the same
            // status-0 failure as a single file.
            if (fileNames.any { !isRelativeAssetPath(it) }) {
                addReport(gameType, "invalid asset path")
                dealLoadResult(gameType, isLoadZip, remoteGameMinifest, loacalGameMinifest, 0, 0, 0, 0, "")
                return
            }
            FileLoadGameAssetUtils.fileDownload(gameType, baseUrl, "", fileNames){ percent, speed, total, status, msg ->
                dealLoadResult(gameType, isLoadZip, remoteGameMinifest, loacalGameMinifest, percent, total, speed, status, msg)
            }

        }

        /**
         * 资源文件名需为相对路径，且不能包含上级目录
         */
        private fun isRelativeAssetPath(fileName: String): Boolean {
            // Both slash kinds are checked, so a leading backslash is refused too; a/b.png passes,
            // while a/../b.png and /a.png do not.
            if (File(fileName).isAbsolute || fileName.startsWith("/") || fileName.startsWith("\\")) {
                return false
            }
            // Only whole .. segments are refused, so a name like a..b.png still passes.
            return fileName.split('/', '\\').none { it == ".." }
        }

        private fun dealLoadResult(gameType: Int, isLoadZip: Boolean, remoteGameMinifest: GameMinifestBean, loacalGameMinifest : GameMinifestBean?, percent: Int, total: Long, speed: Long, status: Int, msg: String){
            // Status 2 reports progress only for zips, scaled by zipFileDownWight; progress of
            // single files is not forwarded.
            if (status == 2) {//下载中
                if(isLoadZip) {
                    val currentProgress = (percent * zipFileDownWight).toInt()
                    gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(9, "" + currentProgress+ "/100", currentProgress, 100, speed,loacalGameMinifest?.version,"")
                }
            } else if (status == 0 || status == 3 || status == 6) {//下载失败
                remoteGameMinifest.downTaskSuccess = false
                gameRunningMap[gameType] = false
                val showToast = if (TextUtils.isEmpty(msg)) "资源下载失败" else msg
                gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(8, showToast, -1, if(!isLoadZip)remoteGameMinifest.needDownLoadSize else 100, 0,loacalGameMinifest?.version,remoteGameMinifest.version)
                addReport(gameType, showToast)
            } else if (status == 7) {//下载成功
                //下载完后自增
                remoteGameMinifest.currDownLoadSize++

                savaRemoteGameMinifest(gameType, isLoadZip, remoteGameMinifest, loacalGameMinifest)
            } else if (status == 9) {//下载项目取消
                remoteGameMinifest.downTaskSuccess = false
                gameRunningMap[gameType] = false
                val showToast = if (TextUtils.isEmpty(msg)) "取消资源下载" else msg
                gameAssetLoadStatusListenerMap[gameType]?.onGameAssetLoadStatus(8, showToast, -1, if(!isLoadZip)remoteGameMinifest.needDownLoadSize else 100, 0,loacalGameMinifest?.version,remoteGameMinifest.version)
                addReport(gameType, showToast)
            }
        }

        /**
         * 获取远端manifest地址，为空时按当前环境取配置地址
         * 环境值：0 正式环境，2 预发布环境，其他为测试环境
         */
        private fun checkRemoteMinifestUrl(gameType: Int, remoteGameMinifestUrl: String?) : String{
            // An address passed in is returned unchanged; otherwise a missing or empty config
            // entry yields an empty string, which the request then uses as its address.
            var remoteUrl = remoteGameMinifestUrl
            if(TextUtils.isEmpty(remoteGameMinifestUrl)) {
                remoteUrl = BaseGameAsset.getGameFolder(gameType)?.let {
                    if (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 0) {
                        it.remoteMinifestUrl
                    } else if (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 2) {
                        it.remoteMinifestUrlPre
                    } else {
                        it.remoteMinifestUrlTest
                    }
                    // the packaged list names the games' own host, outside HostDomain (as the OSS host)
                }?.takeIf { it.isNotEmpty() }?.let { DomainManager.localUrl("GAME_RES", it) }
            }
            return remoteUrl ?: ""
        }

        /**
         * 判断测试环境和正式环境 获取相应minifest文件
         */
        private fun getGameManifest(gameType: Int) : String {
            // An empty environment-specific asset name falls back to the bundled wolf or space
            // manifest path; other game types get an empty string.
            var remoteUrl = BaseGameAsset.getGameFolder(gameType)?.let {
                if (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 0) {
                    it.assetsName
                } else if (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 2) {
                    it.assetsNamePre
                } else {
                    it.assetsNameTest
                }
            }?:""

            if(TextUtils.isEmpty(remoteUrl)){
                if(gameType == GAME_WOLF_TYPE){
                    return "game/wolf/project.manifest"
                }else if(gameType == GAME_SPACE_TYPE){
                    return "game/space/project.manifest"
                }
            }
            return remoteUrl
        }

        /**
         * 判断测试环境和正式环境 获取相应zip包的名字
         */
        private fun getGameSourceZip(gameType: Int) : String{
            // In the test environment wolf always uses the fixed bundled zip path, whatever the
            // config says; production and pre-release read the config.
            var packageName = ""
            BaseGameAsset.getGameFolder(gameType)?.let {
                if (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 0) {
                    packageName = it.gameZipFolder
                } else if (SwitchNetEnvUtil.getCurEnvironmentTestAndProductPreRelease() == 2) {
                    packageName = it.gameZipFolderPre ?: ""
                } else {
                    packageName = if(gameType == GAME_WOLF_TYPE){
                        "game/wolf/web-mobile.zip"
                    }else it.gameZipFolderTest
                }
            }

            // With nothing configured, wolf and space fall back to their bundled zip paths; an
            // empty result makes decompressZipFromAssets report a failed extraction.
            if(TextUtils.isEmpty(packageName)){
                if(gameType == GAME_WOLF_TYPE){
                    return "game/wolf/web-mobile.zip"
                }else if(gameType == GAME_SPACE_TYPE){
                    return "game/space/web.zip"
                }
            }
            return packageName
        }


        /**
         * 上报升级过程
         */
        fun addReport(gameType: Int, msg: String) {
            // Posted to the UI thread so it can be called from worker threads, and any exception
            // is printed and dropped, so reporting cannot break the update flow. When reporting is
            // allowed it sends a game_res_download event with the message, network type, game type
            // and time.
            ThreadUtils.runOnUiThread{
                try {
                    Log.d(TAG, msg)
                    if (ReportUtils.isAppCanReport()) {
                        val map = HashMap<String, String>()
                        map["msg"] = msg
                        map["network_type"] = NetworkUtil.getNetWorkTypeName(AppContext.mAppContext)
                        map["gameId"] = "" + gameType
                        map["event_time"] = TimeUtils.getNowString()
                        ReportEvenUtils.reportEven("game_res_download", map)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }



        /**
         * A game with no entry yet counts as not extracting.
         */
        fun isUnZiping(gameType: Int) : Boolean{
            return isUnZipingMap[gameType] == true
        }
    }

    /**
     * Receives each step as a numeric status with a message: for example 1 and 3 bracket
     * extraction, 4 and 6 the manifest request, 7 and 9 download progress, 8 a failed download and
     * 13 the point where the game can open. size and totalSize carry counts or a 0 to 100 scale,
     * and size is -1 in calls that carry no count.
     */
    interface GameAssetLoadStatusListener {
        fun onGameAssetLoadStatus(status:Int, msg:String, size: Int, totalSize: Int, speed : Long = 0, localVersion: String?, remoteVersion: String?)
    }
}
