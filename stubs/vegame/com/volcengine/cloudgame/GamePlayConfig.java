// Stand-in for the Volcengine cloud game SDK (com.volcengine:VeGameSDK), which no registry here serves.
package com.volcengine.cloudgame;

import android.view.ViewGroup;

import com.volcengine.cloudcore.common.mode.Role;
import com.volcengine.cloudphone.apiservice.outinterface.IStreamListener;

import java.util.HashMap;
import java.util.Map;

/** What VeGameEngine.start plays: the game, the account, the view to render into and the options. */
public final class GamePlayConfig {
    final String userId;
    final String ak;
    final String sk;
    final String token;
    final ViewGroup container;
    final String roundId;
    final int videoStreamProfileId;
    final String gameId;
    final boolean enableAcceleratorSensor;
    final boolean enableGravitySensor;
    final boolean enableGyroscopeSensor;
    final boolean enableMagneticSensor;
    final boolean enableOrientationSensor;
    final boolean enableVibrator;
    final boolean enableLocalKeyboard;
    final boolean keyBoardEnable;
    final Map<String, String> extra;
    final Role role;
    final int roomType;
    final String debugConfig;
    final IStreamListener streamListener;

    private GamePlayConfig(Builder b) {
        userId = b.userId;
        ak = b.ak;
        sk = b.sk;
        token = b.token;
        container = b.container;
        roundId = b.roundId;
        videoStreamProfileId = b.videoStreamProfileId;
        gameId = b.gameId;
        enableAcceleratorSensor = b.enableAcceleratorSensor;
        enableGravitySensor = b.enableGravitySensor;
        enableGyroscopeSensor = b.enableGyroscopeSensor;
        enableMagneticSensor = b.enableMagneticSensor;
        enableOrientationSensor = b.enableOrientationSensor;
        enableVibrator = b.enableVibrator;
        enableLocalKeyboard = b.enableLocalKeyboard;
        keyBoardEnable = b.keyBoardEnable;
        extra = b.extra;
        role = b.role;
        roomType = b.roomType;
        debugConfig = b.debugConfig;
        streamListener = b.streamListener;
    }

    public static final class Builder {
        private String userId;
        private String ak;
        private String sk;
        private String token;
        private ViewGroup container;
        private String roundId;
        private int videoStreamProfileId;
        private String gameId;
        private boolean enableAcceleratorSensor;
        private boolean enableGravitySensor;
        private boolean enableGyroscopeSensor;
        private boolean enableMagneticSensor;
        private boolean enableOrientationSensor;
        private boolean enableVibrator;
        private boolean enableLocalKeyboard;
        private boolean keyBoardEnable;
        private Map<String, String> extra = new HashMap<>();
        private Role role = Role.PLAYER;
        private int roomType;
        private String debugConfig;
        private IStreamListener streamListener;

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder ak(String ak) {
            this.ak = ak;
            return this;
        }

        public Builder sk(String sk) {
            this.sk = sk;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        /** The view the game's video is rendered into. */
        public Builder container(ViewGroup container) {
            this.container = container;
            return this;
        }

        public Builder roundId(String roundId) {
            this.roundId = roundId;
            return this;
        }

        public Builder videoStreamProfileId(int videoStreamProfileId) {
            this.videoStreamProfileId = videoStreamProfileId;
            return this;
        }

        public Builder gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder enableAcceleratorSensor(boolean enable) {
            this.enableAcceleratorSensor = enable;
            return this;
        }

        public Builder enableGravitySensor(boolean enable) {
            this.enableGravitySensor = enable;
            return this;
        }

        public Builder enableGyroscopeSensor(boolean enable) {
            this.enableGyroscopeSensor = enable;
            return this;
        }

        public Builder enableMagneticSensor(boolean enable) {
            this.enableMagneticSensor = enable;
            return this;
        }

        public Builder enableOrientationSensor(boolean enable) {
            this.enableOrientationSensor = enable;
            return this;
        }

        public Builder enableVibrator(boolean enable) {
            this.enableVibrator = enable;
            return this;
        }

        public Builder enableLocalKeyboard(boolean enable) {
            this.enableLocalKeyboard = enable;
            return this;
        }

        public Builder keyBoardEnable(boolean enable) {
            this.keyBoardEnable = enable;
            return this;
        }

        public Builder extra(Map<String, String> extra) {
            this.extra = extra;
            return this;
        }

        public Builder role(Role role) {
            this.role = role;
            return this;
        }

        public Builder roomType(int roomType) {
            this.roomType = roomType;
            return this;
        }

        public Builder debugConfig(String debugConfig) {
            this.debugConfig = debugConfig;
            return this;
        }

        public Builder streamListener(IStreamListener streamListener) {
            this.streamListener = streamListener;
            return this;
        }

        public GamePlayConfig build() {
            return new GamePlayConfig(this);
        }
    }
}
