/*
 * Renders one Spine skeleton in a libGDX scene. create loads the atlas and skeleton JSON named by
 * the BoyCrowBean, scales and positions the root bone, and starts the bean's animation on track 0.
 * render then advances that track by the frame time and draws it each frame through a
 * camera-projected PolygonSpriteBatch. The lateinit fields are filled only by create, whose catch
 * swallows load errors, so render and resetAnimationName also catch and skip their work when
 * fields were never set.
 */
package com.brarofen.android.uitl.spine

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.OrthographicCamera
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.esotericsoftware.spine.AnimationState
import com.esotericsoftware.spine.AnimationStateData
import com.esotericsoftware.spine.Skeleton
import com.esotericsoftware.spine.SkeletonJson
import com.esotericsoftware.spine.SkeletonRenderer
import com.esotericsoftware.spine.SkeletonRendererDebug

class BoyCrow(var boyCrowBean: BoyCrowBean) : ApplicationAdapter() {
    private lateinit var camera: OrthographicCamera
    private lateinit var renderer: SkeletonRenderer
    private lateinit var json: SkeletonJson
    private lateinit var skeleton: Skeleton
    private lateinit var state: AnimationState
    private lateinit var atlas: TextureAtlas
    private lateinit var polygonSpriteBatch: PolygonSpriteBatch
    private lateinit var debugRenderer: SkeletonRendererDebug
    override fun create() {
        camera = OrthographicCamera()
        polygonSpriteBatch = PolygonSpriteBatch()
        renderer = SkeletonRenderer()
        renderer.setPremultipliedAlpha(true)
        debugRenderer = SkeletonRendererDebug()
        debugRenderer.setBoundingBoxes(false)
        debugRenderer.setRegionAttachments(false)
        try {
            var spineName = boyCrowBean.spineName
            if (boyCrowBean.playAssets) {
                // Asset playback expects a folder named after the skeleton, so the name "hero"
                // reads hero/hero.atlas and hero/hero.json from internal assets. Otherwise
                // spineName is used as an absolute path prefix.
                spineName = "$spineName/$spineName"
            }
            if (boyCrowBean.playAssets) {
                atlas = TextureAtlas(Gdx.files.internal("$spineName.atlas"))
            } else {
                atlas = TextureAtlas(Gdx.files.absolute("$spineName.atlas"))
            }
            json = SkeletonJson(atlas)


            val skeletonData = if (boyCrowBean.playAssets) {
                json.readSkeletonData(Gdx.files.internal("$spineName.json"))
            } else {
                json.readSkeletonData(Gdx.files.absolute("$spineName.json"))
            }
            skeleton = Skeleton(skeletonData)

            //尝试重两个方面来兼容大体型以及普通体型
            //1.手动指定spine宽高占屏幕的多少
            //2.配置区分大小体型，和身材的自适应大小全面屏适配
            val heighSkeLeto =
                if (!boyCrowBean.checkRoleHeigh) skeleton.data.height else if (skeleton.data.height > 700) 610f else skeleton.data.height
            // Fits the skeleton to spineHeight. With checkRoleHeigh off, a target of 400 against
            // an exported height of 800 gives a scale of 0.5. A non-positive target or height
            // falls back to spaceScaleSpine.
            val scale =
                if (boyCrowBean.spineHeight <= 0 || heighSkeLeto <= 0) boyCrowBean.spaceScaleSpine else 1 * boyCrowBean.spineHeight / heighSkeLeto
            skeleton.rootBone.setScale(scale, scale)
            skeleton.setPosition(
                boyCrowBean.xPosition,
                boyCrowBean.yPosition
            )
            val stateData = AnimationStateData(skeletonData)
            state = AnimationState(stateData)
            state.timeScale = boyCrowBean.timeScaleSpine
            state.setAnimation(
                0,
                boyCrowBean.animationName,
                boyCrowBean.animationLoop
            )
        } catch (e: Exception) {
        }
    }


    /**
     * animationName 名称
     */
    fun resetAnimationName(animationName: String, animationLoop: Boolean = true) {
        try {
            state.setAnimation(0, animationName, animationLoop)
        } catch (e: Exception) {
        }
    }

    override fun render() {
        try {
            val delta = Gdx.graphics.deltaTime
            // Advances track 0 by the frame delta multiplied by timeScale, so a timeScaleSpine of
            // 2 plays twice as fast.
            state.update(Gdx.graphics.deltaTime)

            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
            Gdx.gl.glClearColor(0f, 0f, 0f, 0f)

            state.apply(skeleton)
            // World transforms must be recomputed after applying the pose, or the draw would use
            // the previous frame's bone positions.
            skeleton.updateWorldTransform()
            camera.update()
            val matrix4 = polygonSpriteBatch.projectionMatrix.set(camera.combined)
            val shapeRenderer = debugRenderer.getShapeRenderer()
            shapeRenderer.projectionMatrix = camera.combined
            polygonSpriteBatch.begin()
            renderer.draw(polygonSpriteBatch, skeleton)
            polygonSpriteBatch.end()
        } catch (e: Exception) {
        }
    }

    override fun resize(width: Int, height: Int) {
        if (this::camera.isInitialized) {
            // Resets the camera to the current screen size with y pointing up, so xPosition and
            // yPosition are pixel offsets from the bottom-left corner at zoom 1.
            camera.setToOrtho(false)
        }
    }

    override fun dispose() {
        super.dispose()
        // The atlas may be unset if create failed before loading it, hence the check.
        if (this::atlas.isInitialized) atlas.dispose()
        polygonSpriteBatch.dispose()
        debugRenderer.getShapeRenderer().dispose()
    }

    fun zoomBig() {
        // Halving the zoom shows half the world width and height, so the skeleton appears twice as
        // large.
        camera.zoom = 0.5f
    }
}
