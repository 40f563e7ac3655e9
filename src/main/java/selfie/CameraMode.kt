package selfie

import b9.CameraSpec
import d9.PipelineConfig
import e.Defaults
import j9.Effect
import k4.Transforms
import v9.Chains.ChainBuilder
import v9.ModelSource

/**
 * Each mode pairs a camera selector with its own pipeline config.
 */
sealed class CameraMode(val pipeline: (Iterable<CameraSpec>) -> CameraSpec, val config: PipelineConfig) {
    /**
     * Only the back camera adds a sharpen effect ahead of the shared primary and fallback
     * transforms.
     */
    object Back : CameraMode(ModelSource(CameraSpec.Back), PipelineConfig(
        sink = Defaults.sink(),
        stream = ChainBuilder(ModelSource(Effect.Sharpen), Transforms.primary(), Transforms.fallback()),
        callback = null
    ))

    object Front : CameraMode(ModelSource(CameraSpec.Front), PipelineConfig(
        sink = Defaults.sink(),
        stream = ChainBuilder(Transforms.primary(), Transforms.fallback()),
        callback = null
    ))
}
