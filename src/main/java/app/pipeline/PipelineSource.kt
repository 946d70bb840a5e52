package app.pipeline

import kotlin.jvm.internal.m_2

// Density that delegates to the density of [source]; [createBuilder] wraps a block into a new builder.
class PipelineSource : z2.b_2 {

    var source: UsageComponents = DefaultUsageComponents
    var builder: a7.d_2? = null

    override fun H(): Float {
        return source.density.H()
    }

    /**
     * The block must be an m_2 or the cast throws, and each call replaces the stored builder.
     */
    fun createBuilder(c: Function1<*, *>): a7.d_2 {
        val builder = a7.d_2(14, false)
        builder.b = c as m_2
        this.builder = builder
        return builder
    }

    override fun b(): Float {
        return source.density.b()
    }
}
