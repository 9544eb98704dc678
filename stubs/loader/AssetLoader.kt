// Stand-in for the Flutter loader (called members only): the app's assets directory.
package loader

interface AssetLoader {
    val appInfo: AppInfo

    interface AppInfo { val assetsDir: String }
}
