package liveness.check;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import com.dalveren.livenesscheck.data.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import facedata.FaceInfo;
import facedata.FaceLandmark;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class FaceLivenessCheckerTest {

    /** The same twelve landmarks every frame: the mouth and the nose keep still. */
    private static List<FaceLandmark> stillFace() {
        List<FaceLandmark> landmarks = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            landmarks.add(new FaceLandmark(i, new PointF(10 + i * 7, 40 + (i % 6) * 5)));
        }
        return landmarks;
    }

    private static FaceInfo frame(float eyeOpen, float eulerY) {
        return new FaceInfo(100f, eyeOpen, eyeOpen, eulerY, stillFace());
    }

    /** Eyes open, shut, open again with the head still: a blink. */
    @Test
    public void openShutOpenEyesOfAStillFaceAreABlink() {
        FaceLivenessChecker checker = new FaceLivenessChecker(new Config());
        checker.addFrame(frame(0.9f, 0f));
        checker.addFrame(frame(0.2f, 0f));
        checker.addFrame(frame(0.9f, 0f));

        assertTrue(checker.hasEyeBlink());
        assertFalse(checker.hasHeadTurn());
    }

    /** The same eyes while the head swings by more than the yaw limit: no blink, a head turn. */
    @Test
    public void aHeadSwingVetoesTheBlink() {
        FaceLivenessChecker checker = new FaceLivenessChecker(new Config());
        checker.addFrame(frame(0.9f, 0f));
        checker.addFrame(frame(0.2f, 50f));
        checker.addFrame(frame(0.9f, 0f));

        assertFalse(checker.hasEyeBlink());
        assertTrue(checker.hasHeadTurn());

        checker.clearFrames();
        assertFalse(checker.hasEyeBlink());
    }
}
