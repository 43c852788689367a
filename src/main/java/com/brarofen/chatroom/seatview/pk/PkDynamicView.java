/*
 * Runs a zero-gravity JBox2D world whose dynamic bodies mirror the child views of a ViewGroup, so
 * the views drift, collide and are drawn toward one "big" view. The host forwards its callbacks:
 * onLayout creates the world, four static walls and a body for each child that has none,
 * onSizeChanged moves walls and bodies after a resize, and each physics step copies body positions
 * back onto the views. Steps come either from a main-looper Handler every 16 ms (the default, read
 * from MMKV) or from onDraw. Bodies live on views as tags, and spawn points come from grids or a
 * ring prepared by setGuestCount and createBody.
 */
package com.brarofen.chatroom.seatview.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.chatroom.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;

/**
 * Views talk to this class only through tags: dynamic_body_tag holds the Body, dynamic_is_big
 * marks the attractor, dynamic_uid_tag marks user views, dynamic_left_right_tag and
 * dynamic_view_circle_tag choose placement and shape, and dynamic_angle stores a per-view wobble
 * phase in degrees.
 */
public class PkDynamicView {
    public static final String TAG = "PkDynamicView";
    private final ViewGroup mViewgroup;
    private final Random random = new Random();
    /**
     * One sixtieth of a second per step, matching the 16 ms repost delay of physicsStepRunnable.
     */
    private final float dt = 0.016666668f;
    /**
     * Velocity and position iteration counts passed to World.step; more iterations resolve
     * contacts more accurately at more CPU cost per frame.
     */
    private final int velocityIterations = 3;
    private final int positionIterations = 10;
    /**
     * Interior spawn points; createBody removes from the end, so each point is used once until
     * setGuestCount refills the list.
     */
    private final List<PointBean> coordinateList = new ArrayList<>();
    /**
     * Outer spawn points; rebuilt on every createBody call and sampled at random for views with a
     * user id, so two views can share a point.
     */
    private final List<PointBean> coordinateOutList = new ArrayList<>();
    float DEGTORAD = 0.5f;
    private World world;
    /**
     * Fixture defaults read in createBody, so the setters only affect bodies created afterwards.
     */
    private float friction = 0.3f;
    private float density = 0.5f;
    private float restitution = 0.1f;
    /**
     * Pixels per meter: 100 px becomes 2 m and 2 m becomes 100 px. Changing it moves every later
     * conversion but leaves existing shapes at their old size.
     */
    private float ratio = 50.0f;
    /**
     * Gates stepping in both the Handler path and the onDraw path.
     */
    private boolean enable = true;
    /**
     * 是否使用新的更新方案
     */
    private boolean useNewUpdate = true;
    /**
     * Set only by onSizeChanged and 0 before that; the walls, the big body's spawn point and the
     * clamping in updateViewsFromPhysics all read these fields.
     */
    private int width;
    private int height;

    public PkDynamicView(ViewGroup viewgroup) {
        this.mViewgroup = viewgroup;
        final Context context = viewgroup.getContext();

        // Replaces the default with the display density, so small-body fixture density scales with
        // the screen and the big body gets a million times this value.
        density = context.getResources().getDisplayMetrics().density;

        // Defaults to true when the key is absent; in that case the step loop starts here, before
        // any world exists, and physicsStepRunnable simply skips stepping while world is null.
        useNewUpdate = MmkvDataUtils.getInstance().readBoolean("usePkNewUpdate", true);
        if (useNewUpdate) {
            onStart();
        }
    }

    /**
     * Builds a grid with 55dp spacing over half the screen width and 240dp of height, shifted back
     * by 25dp, keeping only points past the first column and first row. Example where one dp is
     * one pixel and the half width is 550: 10 columns and 4 rows, points at 55i-25 and 55j-25,
     * keeping i and j from 2 up, which gives 27 points from (85,85) to (525,195).
     */
    private void initBaseData() {
        coordinateList.clear();
        int screenWidth = DimensionUtil.screenWidth() / 2;
        int baseHeight = DimensionUtil.dp2px(240);
        int chuKeGeWidth = DimensionUtil.dp2px(55);
        int startPaddingSpace = DimensionUtil.dp2px(25);
        int endPaddingSpace = DimensionUtil.dp2px(25);
        // Integer division floors the counts, so any strip narrower than one cell at the right or
        // bottom gets no points.
        int translateInViewCount = screenWidth / chuKeGeWidth;
        int translateInViewCountHeight = baseHeight / chuKeGeWidth;
        for (int i = 1; i < translateInViewCount + 1; i++) {
            for (int j = 1; j < translateInViewCountHeight + 1; j++) {
                PointBean pointBean = new PointBean(chuKeGeWidth * i - startPaddingSpace, chuKeGeWidth * j - endPaddingSpace);
                if (i > 1 && j > 1) {
                    coordinateList.add(pointBean);
                }
            }
        }
    }

    /**
     * Adds the four diagonal neighbours at plus or minus unit to coordinateOutList, keeping those
     * inside (0, widthUnits*unit] by (0, heightUnits*unit]. Example: point (5,5), unit 5, 4 units
     * each way gives (10,10), while (0,0), (0,10) and (10,0) fail the strict greater-than-zero
     * test.
     */
    private void addSurroundingPoints(PointBean point, int unit, int widthUnits, int heightUnits) {
        int x = point.x;
        int y = point.y;

        // Offsets for surrounding points
        int[] offsets = {-unit, unit};

        for (int i = 0; i < offsets.length; i++) {
            int dx = offsets[i];
            for (int j = 0; j < offsets.length; j++) {
                int dy = offsets[j];

                int nx = x + dx;
                int ny = y + dy;

                // Check if the new point is within the bounds of the 2D list
                if (nx > 0 && nx <= widthUnits * unit && ny > 0 && ny <= heightUnits * unit) {
                    coordinateOutList.add(new PointBean(nx, ny));
                }
            }
        }
    }


    /**
     * Moves each body to the centre of its view, keeping its angle and velocity, so after a resize
     * the physics follows the views rather than the other way round.
     */
    private void repositionBodies() {
        int childCount = mViewgroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mViewgroup.getChildAt(i);
            Body body = (Body) child.getTag(R.id.dynamic_body_tag);
            if (body != null) {
                // The half width is integer division before the float conversion, so odd sizes
                // lose half a pixel.
                float left = pixelsToMeters(child.getX() + child.getWidth() / 2);
                float top = pixelsToMeters(child.getY() + child.getHeight() / 2);
                body.setTransform(new Vec2(left, top), body.getAngle());
            }
        }
    }


    /**
     * Removing the pending runnable first means a burst of resizes triggers one update, run on a
     * later main-looper message once the current work finishes.
     */
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        if (world != null) {
            handler.removeCallbacks(updateWorldRunnable);
            handler.postDelayed(updateWorldRunnable, 0);
        }
    }

    /**
     * Walls are moved before bodies; updateLeftAndRightBounds relies on the top and bottom walls
     * still sitting at x = 0 when it picks the extreme static bodies.
     */
    private final Runnable updateWorldRunnable = new Runnable() {
        @Override
        public void run() {
            updateTopAndBottomBounds();
            updateLeftAndRightBounds();
            repositionBodies();
            Log.e(TAG, "updateWorldRunnable");
        }
    };

    /**
     * Copies physics onto the views: a first pass finds the first child tagged big, then each
     * child with a body gets its position and rotation, the first child also gets a small circular
     * wobble, stalled bodies are nudged, bodies without a user id are pulled toward the big body,
     * and bodies outside the area are clamped back in.
     */
    private void updateViewsFromPhysics() {
        int childCount = mViewgroup.getChildCount();
        Body bigBody = null;
        for (int i = 0; i < childCount; i++) {
            View child = mViewgroup.getChildAt(i);
            Body body = (Body) child.getTag(R.id.dynamic_body_tag);
            if (body == null) {
                continue;
            }
            Boolean isBig = (Boolean) child.getTag(R.id.dynamic_is_big);
            // A child without the big tag is skipped but scanning continues; only an explicit true
            // stops it.
            if (isBig == null) {
                continue;
            }
            if (isBig) {
                bigBody = body;
                break;
            }
        }
        // Degrees the wobble phase advances per frame.
        float count = 1.0f;
        for (int i = 0; i < childCount; i++) {
            float length = 0;
            View child = mViewgroup.getChildAt(i);
            // The phase starts at 0 for a view that has never been updated.
            if (child.getTag(R.id.dynamic_angle) != null) {
                length = (float) child.getTag(R.id.dynamic_angle);
            }
            Body smallBody = (Body) child.getTag(R.id.dynamic_body_tag);

            if (smallBody != null) {
                // Wobble radius, one ninth of the view width using integer division; a 90 px view
                // gets 10.
                float length2 = child.getWidth() / 9;
                if (i > 0) {
                    length2 = (float) (child.getWidth() / 9);
                }
                // 基于原始角度的offset
                float offsetX = (float) (length2 * Math.sin((Math.PI * length) / 180));
                float offsetY = (float) (length2 * Math.cos((Math.PI * length) / 180));

                // 基于增加1角度后的offset
                float newAngle = length + count;
                // Keeps the phase within 360; 360 plus 1 becomes 1.
                if (newAngle > 360) newAngle -= 360;
                float newOffsetX = (float) (length2 * Math.sin((Math.PI * newAngle) / 180));
                float newOffsetY = (float) (length2 * Math.cos((Math.PI * newAngle) / 180));

                // 记录原始位置
                float oldX = child.getX();
                float oldY = child.getY();
                // 设置新位置
                float positionX = metersToPixels(smallBody.getPosition().x) - child.getWidth() / 2;
                float positionY = metersToPixels(smallBody.getPosition().y) - child.getHeight() / 2;
                // Each frame restarts from the body position, so the view is shifted by a single
                // one-degree step rather than an accumulated offset; the body itself is not moved
                // here.
                if (i == 0) {
                    positionX = positionX + newOffsetX - offsetX;
                }
                // 设置X坐标
                child.setX(positionX);
                if (i == 0) {
                    positionY = positionY + offsetY - newOffsetY;
                }
                // 设置Y坐标
                child.setY(positionY);

                // Every body has fixed rotation and each setTransform keeps the existing angle, so
                // this rotation normally stays 0.
                child.setRotation(radiansToDegrees(smallBody.getAngle() % 360));
                // Stored for every child so the next frame continues from the advanced phase.
                child.setTag(R.id.dynamic_angle, newAngle);

                // 检查位置变化
                if (Math.abs(positionX - oldX) < 0.5 && Math.abs(positionY - oldY) < 0.5) {  // 位置变化很小
                    smallBody.setLinearVelocity(new Vec2(newOffsetX - offsetX, offsetY - newOffsetY));
                }

                // If the big view itself carries no user id, applyGravity receives the same body
                // twice, sees zero distance and returns.
                if (bigBody != null && child.getTag(R.id.dynamic_uid_tag) == null) {
                    applyGravity(smallBody, bigBody);
                }

                // applyForce only changes velocity at the next step, so this is the same body
                // position as above, without the wobble.
                float x = metersToPixels(smallBody.getPosition().x) - child.getWidth() / 2;
                float y = metersToPixels(smallBody.getPosition().y) - child.getHeight() / 2;

                // Clamps the body centre to between half the view size and the area size minus
                // half the view size, keeping its velocity. Example: width 500 px, child 100 px,
                // body at 600 px is moved to 450 px, which is 9 m.
                if (x < 0 || x + child.getWidth() > width || y < 0 || y + child.getHeight() > height) {
                    smallBody.setTransform(new Vec2(Math.max(pixelsToMeters(child.getWidth() / 2), Math.min(pixelsToMeters(width - child.getWidth() / 2), smallBody.getPosition().x)),
                            Math.max(pixelsToMeters(child.getHeight() / 2), Math.min(pixelsToMeters(height - child.getHeight() / 2), smallBody.getPosition().y))), smallBody.getAngle());
                }
            }
        }

        // In the onDraw path this invalidation makes the next onDraw step again, which keeps that
        // loop running.
        mViewgroup.invalidate();
    }

    /**
     * Stepping path used when the Handler loop is off; it needs onLayout to have created the world
     * first, since world is used without a null check.
     */
    public void onDraw(Canvas canvas) {
        if (enable && !useNewUpdate) {
            world.step(dt, velocityIterations, positionIterations);
            updateViewsFromPhysics();
        }
    }

    /**
     * Pulls the small body toward the big one with a force that falls off with the square of the
     * distance, using a larger constant at longer range, plus a spring-like term proportional to
     * the distance beyond 50dp.
     */
    private void applyGravity(Body smallBody, Body bigBody) {
        Vec2 smallPos = smallBody.getPosition();
        Vec2 bigPos = bigBody.getPosition();
        Vec2 force = bigPos.sub(smallPos);
        float distance = force.length();

        // Also covers a body being paired with itself.
        if (distance == 0) return;  // 避免除0

        force.normalize();
        float forceMagnitude = 1000f;

        // Distances are in meters, so 6 m is 300 px at a ratio of 50. Examples: at 7 m the pull is
        // 100000/49, about 2041; at 4 m it is 10000/16 = 625; at 2 m it is 1000/4 = 250.
        if (distance > 6f) {
            forceMagnitude = 100000f;
        } else if (distance > 5f) {
            forceMagnitude = 50000f;
        } else if (distance > 3.5f) {
            forceMagnitude = 10000f;
        }

        // 计算引力
        Vec2 gravitationalForce = force.mul(forceMagnitude / (distance * distance));
        smallBody.applyForce(gravitationalForce, smallPos);

        // 额外的向心力使小球更紧密
        float centripetalForceMagnitude = 0.05f * (distance - pixelsToMeters(DimensionUtil.dp2px(50)));
        if (centripetalForceMagnitude > 1000f) { // 设置一个最大向心力的限制
            centripetalForceMagnitude = 1000f;
        }
        Vec2 centripetalForce = force.mul(centripetalForceMagnitude);
        smallBody.applyForce(centripetalForce, smallPos);
    }

    /**
     * Runs on every layout pass, so children added since the last pass get bodies.
     */
    public void onLayout(boolean changed) {
        createWorld(changed);
    }

    /**
     * Each call posts another self-reposting runnable; the constructor already made one call when
     * the Handler path is active.
     */
    public void onStart() {
        setEnable(true);
        if (useNewUpdate) {
            handler.post(physicsStepRunnable);
        }
    }

    /**
     * removeCallbacks drops every pending copy of the step runnable; in the onDraw path only the
     * enable flag stops stepping.
     */
    public void onStop() {
        setEnable(false);
        if (useNewUpdate) {
            handler.removeCallbacks(physicsStepRunnable);
        }
    }

    /**
     * Bound to the main looper so steps, view updates and body removal all run on the UI thread
     * and never overlap.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keeps reposting even while disabled or without a world, until onStop or onDestroy removes
     * it.
     */
    private final Runnable physicsStepRunnable = new Runnable() {
        @Override
        public void run() {
            if (enable && world != null) {
                world.step(dt, velocityIterations, positionIterations);
                updateViewsFromPhysics();
            }

            // Repeat the runnable execution
            handler.postDelayed(this, 16); // 1000 ms / 60 Hz = 16.67 ms
        }
    };

    /**
     * Places one body at the centre of one view, keeping its angle, the same conversion
     * repositionBodies applies to all children.
     */
    private void translateBodyToView(Body body, View view) {
        Vec2 position = new Vec2(pixelsToMeters(view.getX() + view.getWidth() / 2), pixelsToMeters(view.getY() + view.getHeight() / 2));
        body.setTransform(position, body.getAngle());
    }

    /**
     * The world and walls are created once; later calls only add bodies for children that have no
     * body tag yet.
     */
    private void createWorld(boolean changed) {
        if (world == null) {
            // With zero gravity, motion comes only from impulses, set velocities and the forces in
            // applyGravity.
            world = new World(new Vec2(0.0f, 0.0f));

            // Wall shapes are sized from width and height at this moment; later resizes only move
            // them.
            createTopAndBottomBounds();
            createLeftAndRightBounds();
        }
        int childCount = mViewgroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = mViewgroup.getChildAt(i);
            Body tag = (Body) child.getTag(R.id.dynamic_body_tag);
            if (tag == null) {
                createBody(world, child, i);
            }
        }
    }

    /**
     * Same grid as initBaseData but over the view width, keeping only the first column and first
     * row. Example where one dp is one pixel and width is 550: 4 points in the first column plus 9
     * in the first row, 13 in all, starting at (30,30).
     */
    private void initOutCoordinateData() {
        coordinateOutList.clear();
        int screenWidth = width;
        int baseHeight = DimensionUtil.dp2px(240);
        int chuKeGeWidth = DimensionUtil.dp2px(55);
        int startPaddingSpace = DimensionUtil.dp2px(25);
        int endPaddingSpace = DimensionUtil.dp2px(25);

        int translateInViewCount = screenWidth / chuKeGeWidth;
        int translateInViewCountHeight = baseHeight / chuKeGeWidth;

        for (int i = 1; i < translateInViewCount + 1; i++) {
            for (int j = 1; j < translateInViewCountHeight + 1; j++) {
                PointBean pointBean = new PointBean(chuKeGeWidth * i - startPaddingSpace, chuKeGeWidth * j - endPaddingSpace);
                if (i <= 1 || j <= 1) {
                    coordinateOutList.add(pointBean);
                }
            }
        }
    }

    /**
     * Builds one dynamic, fixed-rotation body for a view, chooses its spawn point, size, shape and
     * fixture from the view's tags, then stores the body on the view.
     */
    private void createBody(World world, View child, int index) {

        initOutCoordinateData();

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DYNAMIC;
        bodyDef.angularDamping = 0.0f;

        String smallLeftOrRight = "left";
        if (child.getTag(R.id.dynamic_left_right_tag) != null) {
            smallLeftOrRight = (String) child.getTag(R.id.dynamic_left_right_tag);
        }

        boolean isBig = false;
        if (child.getTag(R.id.dynamic_is_big) != null) {
            isBig = (boolean) child.getTag(R.id.dynamic_is_big);
        }

        // 避免因为旋转影响碰撞器
        if (isBig) {
            bodyDef.fixedRotation = true;
            if ("left".equals(smallLeftOrRight)) {
                bodyDef.position.set(pixelsToMeters(width / 2), pixelsToMeters(height / 2));
                Log.e(TAG, "createBody  isBig left");
            } else {
                bodyDef.position.set(pixelsToMeters(width / 2), pixelsToMeters(height / 2));
                Log.e(TAG, "createBody  isBig roght");
            }
        } else {
            bodyDef.fixedRotation = true;
            // Fallback spawn for small bodies: x is half the width minus the view's current x, and
            // y is one of three heights, the view height plus 0, 40 or 80dp. Example: width 600
            // and view x 100 give 500 px, which is 10 m.
            float[] addHeight = new float[]{child.getHeight(), child.getHeight() + DimensionUtil.dp2px(40), child.getHeight() + DimensionUtil.dp2px(80)};
            float x = pixelsToMeters(width / 2 - child.getX());
            float y = pixelsToMeters(addHeight[random.nextInt(addHeight.length)]);

            // 有用户ID时从外围坐标中随机取一个，否则取预设坐标
            Integer tag = (Integer) child.getTag(R.id.dynamic_uid_tag);
            if (tag != null && tag > 0 && !coordinateOutList.isEmpty()) {
                List<PointBean> pointBeans = coordinateOutList;
                PointBean pointBean = pointBeans.get(random.nextInt(pointBeans.size()));
                x = pixelsToMeters(pointBean.x);
                y = pixelsToMeters(pointBean.y);
            } else if (!coordinateList.isEmpty()) {
                PointBean pointBean = coordinateList.remove(coordinateList.size() - 1);
                x = pixelsToMeters(pointBean.x);
                y = pixelsToMeters(pointBean.y);
            }

            if ("left".equals(smallLeftOrRight)) {
                bodyDef.position.set(x, y);
                Log.e(TAG, "createBody  small left");
            } else {
                bodyDef.position.set(x, y);
                Log.e(TAG, "createBody small left");
            }
        }

        // 根据标签创建圆形或矩形的形状
        Boolean aBoolean1 = (Boolean) child.getTag(R.id.dynamic_view_circle_tag);
        // A true circle tag gives a circle with half the view width as radius; anything else gives
        // a box of the view's half extents.
        Shape shape = aBoolean1 != null && aBoolean1 ? createCircleShape(child) : createPolygonShape(child);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        // 摩擦力
        if (isBig) {
            fixtureDef.friction = friction;
            // 弹力
            fixtureDef.restitution = 0.0f;
            // 密度
            fixtureDef.density = density * 1000000;
        } else {
            fixtureDef.friction = friction;
            fixtureDef.restitution = restitution;
            fixtureDef.density = density;
        }

        // 创建物理体
        Body body = world.createBody(bodyDef);
        if (body == null) {
            return;
        }
        body.createFixture(fixtureDef);
        // 标记，控制是否可以旋转
        body.setFixedRotation(true);


        // The body tag is what createWorld checks to skip this view on later layouts.
        child.setTag(R.id.dynamic_body_tag, body);
        child.setTag(R.id.dynamic_bodydef_tag, bodyDef);
        // The big body starts at rest and fades in; small bodies get a zero impulse, so they also
        // start at rest and move only through random() and the per-frame forces.
        if (isBig) {
            body.setLinearVelocity(new Vec2(0, 0));
            fadeIn(child);
        } else {
            Vec2 center = new Vec2(0, 0);
            body.applyLinearImpulse(center, body.getPosition());
        }
    }

    private Shape createCircleShape(View view) {
        CircleShape circle = new CircleShape();
        // Integer division of the width before converting to meters.
        circle.setRadius(pixelsToMeters(view.getWidth() / 2));
        return circle;
    }

    private Shape createPolygonShape(View view) {
        PolygonShape polygon = new PolygonShape();
        polygon.setAsBox(pixelsToMeters(view.getWidth() / 2), pixelsToMeters(view.getHeight() / 2));
        return polygon;
    }

    /**
     * Each wall is a box with a half-width of the full view width and a half-thickness of ratio
     * pixels, which is always 1 m. The top wall's centre at -1 m puts its lower face on y = 0; the
     * bottom wall's centre one meter below the height puts its upper face on the bottom edge.
     */
    private void createTopAndBottomBounds() {
        BodyDef bd = new BodyDef();
        bd.type = BodyType.STATIC;
        PolygonShape shape = new PolygonShape();
        float widthInMeters = pixelsToMeters(width);
        float thicknessInMeters = pixelsToMeters(ratio);
        shape.setAsBox(widthInMeters, thicknessInMeters);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.3f;
        fixtureDef.restitution = 0.5f;

        // The same BodyDef is used for both walls; the second body takes the updated position.
        bd.position.set(0.0f, -thicknessInMeters);
        Body body = world.createBody(bd);
        // If the first body cannot be created, the bottom wall is skipped as well.
        if (body == null) {
            return;
        }
        body.createFixture(fixtureDef);

        bd.position.set(0.0f, pixelsToMeters(height) + thicknessInMeters);
        body = world.createBody(bd);
        if (body == null) {
            return;
        }
        body.createFixture(fixtureDef);
    }

    /**
     * Boxes with a half-thickness of 1 m and a half-height of the full height; the left one
     * centred at y = height spans 0 to twice the height, the right one centred at y = 0 spans
     * minus height to height, and both cover the visible edge.
     */
    private void createLeftAndRightBounds() {
        float thicknessInMeters = pixelsToMeters(ratio);
        float heightInMeters = pixelsToMeters(height);
        BodyDef bd = new BodyDef();
        bd.type = BodyType.STATIC;
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(thicknessInMeters, heightInMeters);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.3f;
        fixtureDef.restitution = 0.5f;

        bd.position.set(-thicknessInMeters, heightInMeters);
        Body body = world.createBody(bd);
        if (body == null) {
            return;
        }
        body.createFixture(fixtureDef);

        bd.position.set(pixelsToMeters(width) + thicknessInMeters, 0.0f);
        body = world.createBody(bd);
        if (body == null) {
            return;
        }
        body.createFixture(fixtureDef);
    }

    /**
     * Only positions change; the shapes keep their size from creation, so a wider view keeps walls
     * sized for the old width.
     */
    private void updateTopAndBottomBounds() {
        float widthInMeters = pixelsToMeters(width);
        float thicknessInMeters = pixelsToMeters(ratio);

        // The world's list is newest-first, so the last two bodies, created first, are taken to
        // be the top and bottom walls.
        Body bottomBody = null;
        Body topBody = world.getBodyList();
        // Stops with topBody on the last body and bottomBody on the one before it; with fewer than
        // two bodies, bottomBody stays null.
        while (topBody != null && topBody.getNext() != null) {
            bottomBody = topBody;
            topBody = topBody.getNext();
        }
        if (topBody != null) {
            topBody.setTransform(new Vec2(0.0f, -thicknessInMeters), 0);
        }

        if (bottomBody != null) { // 假设这是底部的body
            bottomBody.setTransform(new Vec2(0.0f, pixelsToMeters(height) + thicknessInMeters), 0);
        }
    }

    /**
     * Picks the static bodies with the smallest and largest x; top and bottom walls sit at x = 0,
     * between the left wall at minus one meter and the right wall beyond the width, so they are
     * never chosen.
     */
    private void updateLeftAndRightBounds() {
        try {
            float thicknessInMeters = pixelsToMeters(ratio);
            float heightInMeters = pixelsToMeters(height);

            Body current = world.getBodyList();
            Body leftBody = null;
            Body rightBody = null;

            while (current != null) {
                if (current.getType() == BodyType.STATIC) { // 确保只处理静态body
                    Vec2 position = current.getPosition();

                    // Strict comparisons keep the first body found when two share an x.
                    if (leftBody == null || position.x < leftBody.getPosition().x) {
                        leftBody = current;
                    }

                    if (rightBody == null || position.x > rightBody.getPosition().x) {
                        rightBody = current;
                    }
                }
                current = current.getNext();
            }

            if (leftBody != null) {
                leftBody.setTransform(new Vec2(-thicknessInMeters, heightInMeters), 0);
            }

            if (rightBody != null) {
                rightBody.setTransform(new Vec2(pixelsToMeters(width) + thicknessInMeters, 0.0f), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * At the default ratio, 2 m becomes 100 px.
     */
    public float metersToPixels(float x) {
        return x * ratio;
    }

    public float pixelsToMeters(float x) {
        return x / ratio;
    }


    /**
     * 随机给物体添加动量力
     */
    public void random() {
        // Each component is drawn from -1000 to -1, so every impulse pushes its body up and to the
        // left, where the walls hold it.
        int childCount = mViewgroup.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            float x = random.nextInt(1000) - 1000;
            float y = random.nextInt(1000) - 1000;
            Vec2 center = new Vec2(x, y);

            View child = mViewgroup.getChildAt(i);
            Body body = (Body) child.getTag(R.id.dynamic_body_tag);
            if (body == null) {
                continue;
            }
            body.applyLinearImpulse(center, body.getPosition());
        }
    }

    /**
     * 获取摩擦力
     *
     * @return 摩擦力
     */
    public float getFriction() {
        return friction;
    }

    /**
     * 设置摩擦力
     *
     * @param friction 摩擦力
     */
    public void setFriction(float friction) {
        // Negative values are ignored; this setter and the density and restitution setters only
        // change bodies created afterwards.
        if (friction >= 0.0f) {
            this.friction = friction;
        }
    }

    /**
     * 获取密度
     *
     * @return 密度
     */
    public float getDensity() {
        return density;
    }

    /**
     * 设置密度
     *
     * @param density 密度
     */
    public void setDensity(float density) {
        if (density >= 0.0f) {
            this.density = density;
        }
    }

    /**
     * 获取弹力
     *
     * @return 弹力
     */
    public float getRestitution() {
        return restitution;
    }

    /**
     * 设置弹力
     *
     * @param restitution 弹力
     */
    public void setRestitution(float restitution) {
        if (restitution >= 0.0f) {
            this.restitution = restitution;
        }
    }

    /**
     * 获取比例
     *
     * @return 比例
     */
    public float getRatio() {
        return ratio;
    }

    /**
     * 设置比例
     *
     * @param ratio 比例
     */
    public void setRatio(float ratio) {
        // A ratio of 0 passes this check.
        if (ratio >= 0.0f) {
            this.ratio = ratio;
        }
    }

    /**
     * 获取启用状态
     *
     * @return 是否启用
     */
    public boolean getEnable() {
        return enable;
    }

    /**
     * 设置启用状态
     *
     * @param enable 是否启用
     */
    public void setEnable(boolean enable) {
        // Invalidating restarts the onDraw stepping path when it is in use.
        this.enable = enable;
        mViewgroup.invalidate();
    }

    /**
     * 删除所有动态视图
     */
    public void removeAllDynamicView() {
        // Destroys every body first, then removes all views; the body tags stay on the removed
        // views. Without a world the views are still removed.
        int childCount = mViewgroup.getChildCount();
        if (world != null) {
            for (int i = 0; i < childCount; ++i) {
                View child = mViewgroup.getChildAt(i);
                Body tag = (Body) child.getTag(R.id.dynamic_body_tag);
                if (tag != null) {
                    if (useNewUpdate) {
                        tag.setActive(false);
                    }
                    world.destroyBody(tag);
                }
            }
        }
        mViewgroup.removeAllViews();
    }

    /**
     * 根据id删除对应的价值头像
     */
    public void removeViewByTag(int uid) {
        // Every view whose user id matches starts the shrink-and-fade; its view and body go away
        // only when the animation ends, and updateViewsFromPhysics keeps moving it until then.
        if (world != null) {
            int childCount = mViewgroup.getChildCount();
            if (world != null) {
                for (int i = 0; i < childCount; ++i) {
                    View child = mViewgroup.getChildAt(i);
                    Integer tag = (Integer) child.getTag(R.id.dynamic_uid_tag);
                    if (tag == null) {
                        continue;
                    }
                    if (uid == tag) {
                        if (child != null) {
                            scaleAndFadeOut(child);
                        }
                    }
                }
            }
        }
    }

    private void scaleAndFadeOut(View view) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        // Scale and alpha run together over 250 ms.
        animSet.setDuration(250);

        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // In the Handler path the view leaves the layout at once and its body is
                // deactivated and destroyed in a later main-looper message; in the other path the
                // body is destroyed before the view is removed.
                if (useNewUpdate) {
                    mViewgroup.removeView(view); // Remove the view after the animation ends
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> {
                        Body tag = (Body) view.getTag(R.id.dynamic_body_tag);
                        if (world != null && tag != null) {
                            tag.setActive(false);
                            world.destroyBody(tag);
                        }
                    });
                } else {
                    Body tag = (Body) view.getTag(R.id.dynamic_body_tag);
                    if (tag != null) {
                        world.destroyBody(tag);
                    }
                    mViewgroup.removeView(view); // Remove the view after the animation ends
                }
            }
        });

        // Start the animation
        animSet.start();
    }

    /**
     * Fades the view from transparent to opaque over 250 ms.
     */
    private void fadeIn(View view) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);

        alphaAnimator.setDuration(250);
        alphaAnimator.start();
    }

    /**
     * 不同坐位上的坐标系
     *
     * @param guestCount 包括房主在内的麦位数量
     */
    public void setGuestCount(int guestCount) {
        // Seat counts 3, 5 and 7 replace the interior spawn points with a ring; any other count
        // rebuilds the grid. Later createBody calls consume these points.
        if (guestCount == 3) {
            initGuestCoordinate(guestCount);
        } else if (guestCount == 5) {
            initGuestCoordinate(guestCount);
        } else if (guestCount == 7) {
            initGuestCoordinate(guestCount);
        } else {
            initBaseData();
        }
    }

    /**
     * Integer division sets the step: 3 seats give 120, 240 and 360; 5 give 72 to 360; 7 give 51
     * to 357. Any other count returns an empty array.
     */
    private float[] generateAngles(int totalSeats) {
        // Calculate the angle between each seat based on the total number of seats
        int anglePerSeat = 360 / totalSeats;

        float[] angles = new float[0];
        if (totalSeats == 3) {
            angles = new float[]{anglePerSeat, anglePerSeat * 2, anglePerSeat * 3};
        } else if (totalSeats == 5) {
            angles = new float[]{anglePerSeat, anglePerSeat * 2, anglePerSeat * 3, anglePerSeat * 4, anglePerSeat * 5};
        } else if (totalSeats == 7) {
            angles = new float[]{anglePerSeat, anglePerSeat * 2, anglePerSeat * 3, anglePerSeat * 4, anglePerSeat * 5, anglePerSeat * 6, anglePerSeat * 7};
        }
        return angles;
    }

    /**
     * Places points on a circle centred in a half-screen-wide, 240dp-tall box with a radius of a
     * fifth of that height. Example with a 1080 px screen where one dp is one pixel: centre
     * (270,120), radius 48, and 120 degrees gives about (246,162).
     */
    private void initGuestCoordinate(int guestCount) {
        coordinateList.clear();
        int screenWidth = DimensionUtil.screenWidth() / 2;
        int maxY = DimensionUtil.dp2px(240);
        int centerX = screenWidth / 2;
        int centerY = maxY / 2;
        float radius = maxY / 5;
        float[] angles = generateAngles(guestCount);
        for (float angle : angles) {
            float radian = degreesToRadians(angle);
            // 根据圆心、半径和角度计算坐标点
            float x = (float) (centerX + (radius * Math.cos(radian)));
            float y = (float) (centerY + (radius * Math.sin(radian)));
            // Round the coordinates to the nearest integer
            int roundedX = Math.round(x);
            int roundedY = Math.round(y);
            // Check if the calculated coordinates are within the screen bounds
            if (roundedX >= 0 && roundedX <= DimensionUtil.screenWidth() && roundedY >= 0 && roundedY <= DimensionUtil.screenHeight()) {
                coordinateList.add(new PointBean(roundedX, roundedY));
            } else {
                Log.w(TAG, "Calculated coordinate (" + roundedX + ", " + roundedY + ") is out of screen bounds.");
            }
        }
    }

    /**
     * A spawn point in pixels, relative to the view area.
     */
    class PointBean {
        int x;
        int y;

        PointBean(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Only the Handler path stops the loop and drops the world reference; the final call clears
     * every pending callback, including a queued updateWorldRunnable.
     */
    public void onDestroy() {
        // 释放资源
        if (useNewUpdate) {
            onStop();
            if (world != null) {
                world = null;
            }
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Uses 3.14 for pi, and radiansToDegrees uses the same value, so a round trip returns the
     * input; 180 degrees gives 3.14.
     */
    private float degreesToRadians(float degrees) {
        return degrees / 180 * 3.14f;
    }

    private float radiansToDegrees(float radians) {
        return (radians / 3.14f) * 180;
    }
}
