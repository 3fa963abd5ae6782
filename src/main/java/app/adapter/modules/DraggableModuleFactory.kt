/*
 * Builds a fresh BaseDraggableModule bound to the given BaseQuickAdapter on every call, exposed
 * through @JvmStatic for Java callers.
 */
package app.adapter.modules

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule

object DraggableModuleFactory {

    @JvmStatic
    fun createDraggableModule(module: DraggableModule?, baseQuickAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return BaseDraggableModule(baseQuickAdapter)
    }

}
