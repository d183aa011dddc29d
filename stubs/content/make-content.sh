#!/usr/bin/env bash
# Regenerates the lesson audio (audio/) and lesson zips (lessons/) served by the content server
# stand-in from the sample course app/src/main/assets/course.tsv: each sub-lesson's paragraph is
# spoken by espeak-ng in the voice of each course (man, girl) and kept as a short mono MP3.
# Needs espeak-ng, lame, zip and openssl. The key is the sample key (the cipher.key setting).
set -euo pipefail
cd "$(dirname "$0")"
KEY=${CIPHER_KEY:-q7Rk2xVb9LmT4wZc}
K=$(printf %s "$KEY" | sha256sum | cut -d' ' -f1)
IV=$(printf %s "$KEY" | md5sum | cut -d' ' -f1)
declare -A VOICE=([man]=en-us+m3 [girl]=en-us+f3)
TMP=$(mktemp -d)
rm -rf audio lessons
mkdir -p audio
for course in man girl; do
  grep '^sub_lesson' ../../app/src/main/assets/course.tsv | while IFS=$'\t' read -r _ id lesson _ _ content; do
    text=$(printf '%s\n' "$content" | openssl enc -d -aes-256-cbc -a -A -K "$K" -iv "$IV")
    espeak-ng -v "${VOICE[$course]}" -s 150 -w "$TMP/speech.wav" "$text"
    lame --quiet -m m --resample 8 -b 8 "$TMP/speech.wav" "audio/${course}_lesson_${lesson}_${id}.mp3"
    mkdir -p "$TMP/$course/lesson_$lesson"
    cp "audio/${course}_lesson_${lesson}_${id}.mp3" "$TMP/$course/lesson_$lesson/"
  done
  mkdir -p "lessons/$course"
  for dir in "$TMP/$course"/lesson_*; do
    (cd "$TMP/$course" && zip -q -r -X "$OLDPWD/lessons/$course/$(basename "$dir").zip" "$(basename "$dir")")
  done
done
rm -rf "$TMP"
