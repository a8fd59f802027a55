package app.cache.model;

public class ArticleCard {
    public String title;
    public String image;
    public String url;
    public String author;
    public int level;
    public int views;
    public String summary;
    public int count = 0;
    public String body;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String sum) {
        summary = sum;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String src) {
        image = src;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setLink(String link) {
    }

    public void setCategory(String category) {
    }

    public void setFooter(String footer) {
    }

    public void setSource(String source) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setScore(int duration) {
    }

    public void setRank(int rank) {
    }

    public void setTagline(String ele) {
    }

    public void setAuthorId(String id) {

    }
}
