/*
 * Two camera modes, each an object that pairs a function picking one CameraSpec from a set with a
 * PipelineConfig; PhotoResultHandler switches on these objects to decide whether to mirror a
 * photo.
 */
package selfie

import cameradevice.CameraSpec
import cameradevice.PipelineConfig
import cameradevice.Defaults
import cameradevice.Effect
import cameradevice.Transforms
import cameradevice.Chains.ChainBuilder
import cameradevice.ModelSource

sealed class CameraMode(val pipeline: (Iterable<CameraSpec>) -> CameraSpec, val config: PipelineConfig) {
    /**
     * Back runs a sharpen effect ahead of the primary and fallback transforms, while Front uses
     * only those two transforms.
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
