/*
 * Builds a fresh BaseUpFetchModule bound to the given BaseQuickAdapter on every call, exposed
 * through @JvmStatic for Java callers.
 */
package app.adapter.modules

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseUpFetchModule
import com.chad.library.adapter.base.module.UpFetchModule

object UpFetchModuleFactory {

    @JvmStatic
    fun createUpFetchModule(
        module: UpFetchModule?,
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseUpFetchModule {
        return BaseUpFetchModule(baseQuickAdapter)
    }

}
