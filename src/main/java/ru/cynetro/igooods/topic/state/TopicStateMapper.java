/*
 * Turns a TopicInfo into the immutable TopicViewState that the fragment renders. The topic's
 * picture is a hex code point that EmojiConverter turns into emoji text, exposed as pictureUrl.
 * Title, description and button title are passed through unchanged.
 */
package ru.cynetro.igooods.topic.state;

import ru.cynetro.igooods.repeat.TopicInfo;
import ru.cynetro.igooods.util.EmojiConverter;

public final class TopicStateMapper {
    public final TopicViewState createState(TopicInfo topic) {
        return new TopicViewStateImpl(topic);
    }

    /**
     * All values are computed once in the constructor, so the state does not follow later changes
     * to the TopicInfo.
     */
    public final class TopicViewStateImpl implements TopicViewState {
        private final String pictureUrl;
        private final int visibility;
        private final String description;
        private final String title;
        private final String buttonTitle;

        public TopicViewStateImpl(TopicInfo topic) {
            EmojiConverter emojiConverter = EmojiConverter.INSTANCE;
            // The converted emoji text also decides visibility: an empty conversion result hides
            // the emoji view.
            this.pictureUrl = emojiConverter.fromHexCodePoint(topic.getPicture());
            // 8 is View.GONE: the emoji view is hidden when there is no picture
            this.visibility = emojiConverter.fromHexCodePoint(topic.getPicture()).length() == 0 ? 8 : 0;
            this.description = topic.getDescription();
            this.title = topic.getTitle();
            this.buttonTitle = topic.getButtonTitle();
            topic.getLink();
        }

        @Override
        public String getPictureUrl() {
            return this.pictureUrl;
        }

        @Override
        public int getVisibility() {
            return this.visibility;
        }

        @Override
        public String getDescription() {
            return this.description;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public String getButtonTitle() {
            return this.buttonTitle;
        }
    }
}
