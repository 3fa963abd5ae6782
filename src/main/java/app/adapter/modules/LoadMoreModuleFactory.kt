/*
 * Builds a fresh BaseLoadMoreModule bound to the given BaseQuickAdapter on every call, exposed
 * through @JvmStatic for Java callers.
 */
package app.adapter.modules

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

object LoadMoreModuleFactory {

    @JvmStatic
    fun createLoadMoreModule(
        module: LoadMoreModule?,
        baseQuickAdapter: BaseQuickAdapter<*, *>
    ): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
